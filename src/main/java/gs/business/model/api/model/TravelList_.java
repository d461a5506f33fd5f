package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅游攻略（旅游速记）列表
 * 
 *
 */
public class TravelList_  implements Serializable {

	/**
	 * TravelDays and DayCount both hold day counts but are set separately, and nothing keeps them
	 * equal. VisitCount and Consume are likewise independent. Time and date fields are free-form
	 * strings.
	 */
	private static final long serialVersionUID = 1L;
	/** 攻略标题 */
	public String Title = "";
	/** 攻略发表时间 */
	public String PublishTime = "";
	/** 攻略更新时间 */
	public String UpdateTime = "";
	/** 目的地名称 */
	public String DistrictName = "";
	/** 攻略id */
	public long Id;
	/** 封面图片id */
	public long CoverImageId;
	/** 攻略点击数 */
	public long VisitCount;
	/** enName */
	public String DistrictEName = "";
	/** 攻略浏览数 */
	public long Consume;
	/** 限制图标 */
	public long Label;
	/** 攻略被收藏数 */
	public long CollectionCount;
	/** 攻略天数 */
	public long TravelDays;
	/** 封面图片路径 */
	public String CoverImageUrl = "";
	/** 用户id */
	public long UserId;
	/** 攻略被点赞数 */
	public long LikeCount;
	/** 攻略状态 */
	public long TravelStatus;
	/** 是否被我收藏 */
	public boolean IsCollection;
	/** 攻略摘要 */
	public String Brief = "";
	/** 攻略的目的地id */
	public long DistrictId;
	/**
	 * CompanionType is a plain long, and no allowed values are enforced here.
	 */
	public long CompanionType;
	/**版本 */
	public long Version;
	/** 点击跳转链接 */
	public String Url = "";
	/** 攻略评论数 */
	public long CommentCount;
	/** 收藏类型 */
	public long TravelType;
	/** 未读回复数 */
	public long UnReadRelplyCount;
	/** 小号封面url */
	public String SmallCoverImageUrl = "";
	/** 攻略天数 DayCount*/
	public long DayCount;
	/** 图片数 */
	public long PictureCount;
	/** ctripuid */
	public String CtripUid = "";
	/** nikename */
	public String Nickname = "";
	/** 推荐专家用户图片 */
	public String UserPhoto = "";
	/** 是否为我赞过 */
	public boolean IsLike;
	/**目的地Tags*/
	public List<Tag___> Tags = new ArrayList<Tag___>();
	/**动态图片*/
	public String DynamicPhotoUrl = "";
    /**终端*/
	public long Platform;
    /**版本*/
	public String PlatformVersion = "";
	/**出发时间*/
	public String DepartureDate = "";
	
}
