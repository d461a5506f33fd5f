/*
 * Flat serializable snapshot of one travel note. It holds the note's identity and author, title,
 * brief and cover images, counters such as comments, likes, shares and visits, and audit, status
 * and type codes. It also holds boolean flags such as IsOwner, IsLike and IsCollection. Every
 * string starts empty and every list starts as an empty ArrayList, so a freshly built instance
 * returns no null from these fields.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelDto implements Serializable {
    private static final long serialVersionUID = 1L;
    public long Id;
    public long UserId;
    public String Title = "";
    public boolean ReceivedUsefulInfoExp;
    public boolean IsFirstPublish;
    public long Consume;
    public long TravellerLevel;
    public boolean IsOperationTravel;
    public long CommentCount;
    public long ImageCount;
    /**
     * PublishTime and the later time fields such as UpdateTime, DataLastTime and LastReplyTime are
     * plain strings; callers must parse them, and an unset one is the empty string.
     */
    public String PublishTime = "";
    public long UnReadRelplyCount;
    public long CompanionType;
    public long PreAudit;
    public long SourceType;
    public String UpdateTime = "";
    public boolean IsCollection;
    public long TravelStatus;
    public long Version;
    public long ReplyId;
    public boolean IsOverSea;
    public String DistrictName = "";
    public String DistrictEName = "";
    public long DistrictId;
    public boolean IsOwner;
    public long Label;
    public long CollectionCount;
    public long PictureCount;
    public long SystemAuditStatus;
    public long CoverImageId;
    public long CoverImageForList;
    public String CoverImageUrl = "";
    public boolean IsReply;
    public String DynamicPhotoUrl = "";
    public long CoverLocationY;
    public long ShareCount;
    public String SmallCoverImageUrl = "";
    public boolean IsRepublish;
    public String Brief = "";
    public String CtripUid = "";
    public String Nickname = "";
    public long TravelDays;
    public String UserPhoto = "";
    public long DayCount;
    public String Url = "";
    public String DepartureDate = "";
    public String AuditorDate = "";
    public long Platform;
    public long Score;
    public long VisitCount;
    public boolean IsLike;
    public long LikeCount;
    public long TravelType;
    public long ExpScore;
    public long MemLevel;
    public long TravelOperationStatus;
    public long OprControlScore;
    public long TravelSourceUserId;
    public String DataLastTime = "";
    public String LastReplyTime = "";
    /**
     * These five lists are declared List<Object>, so elements come back as Object and must be
     * checked or cast. Nothing here restricts what the lists hold.
     */
    public List<Object> Tags = new ArrayList<Object>();
    public List<Object> ClassicTravelImage = new ArrayList<Object>();
    public List<Object> SensitiveWords = new ArrayList<Object>();
    public List<Object> TravelDistricts = new ArrayList<Object>();
    public List<Object> TravelPOI = new ArrayList<Object>();
}
