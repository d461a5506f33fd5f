/*
 * Same field set as Model plus IsOwner, kept as a separate class. Strings start empty and lists
 * start as empty ArrayLists when built with new, while primitives read 0 or false until assigned.
 * Inside classes that declare a field named Result, such as the lottery preset response, the bare
 * name Result in an expression means that field, not this class.
 */
package gs.business.model.api.model.newmodel;

public class Result implements java.io.Serializable {
	/**
	 * Stays 1 so older serialized forms still load; fields missing from the stream come back null
	 * or 0, since deserialization skips the initializers above.
	 */
	private static final long serialVersionUID = 1L;
	public long Id;
	public long UnReadRelplyCount;
	public java.lang.String Title = "";
	public long SourceType;
	public java.lang.String SourceBizId = "";
	public long Label;
	public long TravellerLevel;
	public long DayCount;
	public long UserId;
	public java.lang.String CtripUid = "";
	public java.lang.String Nickname = "";
	public java.lang.String UserPhoto = "";
	public java.lang.String Url = "";
	public java.util.List<Tag> Tags = new java.util.ArrayList<Tag>();
	public long PictureCount;
	public java.lang.String PublishTime = "";
	public java.lang.String UpdateTime = "";
	public long DistrictId;
	public java.lang.String DistrictName = "";
	public java.lang.String DistrictEName = "";
	public long TravelSourceUserId;
	public long CoverLocationY;
	public java.lang.String CoverImageUrl = "";
	public java.lang.String DynamicPhotoUrl = "";
	public java.lang.String SmallCoverImageUrl = "";
	public long Platform;
	public long SystemAuditStatus;
	public java.lang.String DataLastTime = "";
	public long CoverImageForList;
	public long CoverImageId;
	public java.lang.String Brief = "";
	public long CompanionType;
	public java.util.List<TravelDistrict> TravelDistricts = new java.util.ArrayList<TravelDistrict>();
	public java.util.List<TravelPOus> TravelPOI = new java.util.ArrayList<TravelPOus>();
	public java.lang.String TravelSeoTitle = "";
	public long TravelType;
	public long TravelOperationStatus;
	public long TravelStatus;
	public java.lang.String Auditor = "";
	public long Version;
	public java.lang.String AuditorDate = "";
	public long PreAudit;
	public java.lang.String PlatformVersion = "";
	public java.lang.String DepartureDate = "";
	/**
	 * The bare name ClassicTravelImage in expressions here means this field, so reach the type
	 * through its qualified name.
	 */
	public java.util.List<ClassicTravelImage> ClassicTravelImage = new java.util.ArrayList<ClassicTravelImage>();
	public java.util.List<SensitiveWord> SensitiveWords = new java.util.ArrayList<SensitiveWord>();
	public long OprControlScore;
	public long ExpScore;
	public boolean IsOperationTravel;
	public long ReplyId;
	public java.lang.String ReplyContent = "";
	public boolean ReceivedUsefulInfoExp;
	public java.lang.String ProfileUrlNo = "";
	public long Score;
	public java.lang.String OrgTravelStatus = "";
	public boolean IsReply;
	/**
	 * The one field Model lacks; code copying a Model into a Result must set it separately, or it
	 * stays false.
	 */
	public boolean IsOwner;
	public long Consume;
	public java.lang.String MobileSystemVersion = "";
	public java.lang.String LastReplyTime = "";
	public long TravelDays;
	public boolean IsRepublish;
	public boolean IsFirstPublish;
	public boolean IsOverSea;
	public java.lang.String H5Url = "";
	public boolean IsLike;
	public boolean IsCollection;
	public long ImageCount;
	public long CollectionCount;
	public long LikeCount;
	public long MemLevel;
	public long ShareCount;
	public long CommentCount;
	public long VisitCount;
	public java.lang.String WebUrl = "";

}
