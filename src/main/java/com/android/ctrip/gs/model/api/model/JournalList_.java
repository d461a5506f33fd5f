/*
 * JournalList's fields plus CoverImgId, a district id and name, LinkUrl, TravelFriend, TravelTime,
 * and PublishTimeStr beside PublishTime. The two publish-time fields are independent strings, and
 * nothing here derives one from the other, so each has to be set on its own.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class JournalList_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public double AveragePrice;
    public String AuthorName = "";
    public long CommentCount;
    public long CoverImgId;
    public String CoverImg = "";
    public long DayCount;
    public long DistrictId;
    public String DistrictName = "";
    public long FromType;
    public long JournalId;
    public long JournalType;
    public long Label;
    public String LinkUrl = "";
    public long LookCount;
    public long LoveCount;
    public long PicCount;
    public String PublishTime = "";
    public String PublishTimeStr = "";
    public String Title = "";
    public String TravelFriend = "";
    public String TravelTime = "";
}
