/*
 * Holds every JournalList field plus PublishTimeStr, LinkUrl, CoverImgId, DistrictId, TravelTime,
 * TravelFriend and DistrictName. PublishTime and PublishTimeStr are both plain strings and nothing
 * here derives one from the other, so each has to be set on its own.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class JournalList_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long JournalType;

    public long JournalId;

    public String Title = "";

    public String CoverImg = "";

    public String PublishTime = "";

    public String PublishTimeStr = "";

    public long DayCount;

    public long PicCount;

    public long Label;

    public double AveragePrice;

    public long LoveCount;

    public long CommentCount;

    public long LookCount;

    public long FromType;

    public String LinkUrl = "";

    public long CoverImgId;

    public long DistrictId;

    public String AuthorName = "";

    public String TravelTime = "";

    public String TravelFriend = "";

    public String DistrictName = "";

}
