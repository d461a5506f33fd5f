/*
 * Serializable travel-note summary: ids, title, times, destination names, cover images, brief,
 * author details, type and status codes, counts, like and collect flags, consumption and tags. The
 * constructor reassigns every field to zero, false, an empty string or a fresh empty list,
 * repeating what the field initializers already set.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result__ implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Result__()
	{
		TravelType = 0;
		CoverImageUrl = "";
		DistrictId = 0;
		DistrictName = "";
		DistrictEName = "";
		CoverImageId = 0;
		DynamicPhotoUrl = "";
		SmallCoverImageUrl = "";
		Title = "";
		TravelStatus = 0;
		TravelDays = 0;
		PublishTime = "";
		UpdateTime = "";
		PictureCount = 0;
		CompanionType = 0;
		Brief = "";
		UserPhoto = "";
		UserId = 0;
		Nickname = "";
		Url = "";
		CtripUid = "";
		Id = 0;
		PlatformVersion = "";
		Version = 0;
		DepartureDate = "";
		LikeCount = 0;
		IsLike = false;
		CollectionCount = 0;
		IsCollection = false;
		Label = 0;
		Consume = 0;
		CommentCount = 0;
		VisitCount = 0;
		// Replaces the list created by the field initializer; the first list is discarded, and
		// each instance still ends up with its own empty list.
		Tags = new ArrayList<Tag_>();
		UnReadRelplyCount = 0;
		Platform = 0;
		DayCount = 0;
	}
	

	
	public long Id; //游记编号
	public String Title = ""; //游记标题
	public String PublishTime = ""; //游记发布时间
	public String UpdateTime = ""; //游记更新时间
	public String DistrictName = ""; //目的地
	public String DistrictEName = ""; //英文目的地
	public String CoverImageUrl = ""; //封面图片Url
	public String DynamicPhotoUrl = ""; //封面动图Url
	public String SmallCoverImageUrl = ""; //封面小图片Url	
	public long CoverImageId; //封面图片ID	
	public String Brief = ""; //游记概要	
	public long UserId; //用户编号
	public String CtripUid = "";
	public String Nickname = ""; //用户昵称
	public String UserPhoto = ""; //用户头像
	public String Url = ""; //用户地址
	public long TravelType; //游记类型	 1：攻略 2：游记 3：点评  4：问答 5：问路
	public long TravelStatus; //综合评价（All, DynamicPhoto,Recommend,Essence, New）
	public long DistrictId; //目的地ID
	public String PlatformVersion = "";
	/**
	 * DayCount and TravelDays are separate fields, and nothing here keeps them in step.
	 */
	public long DayCount; //游记天数
	public long Version; //游记版本
	public long TravelDays;
	public long PictureCount; //图片数量
	public String DepartureDate ="";
	public long CompanionType;
	public long LikeCount; //点赞数量
	public boolean IsLike; //是否点赞
	public long CollectionCount; //喜欢数量
	public boolean IsCollection; //是否已喜欢
	public long Label;
	/**
	 * A double here, while Result______ declares the same field as a long, so fractional values
	 * survive only in this class.
	 */
	public double Consume; //人均消费
	public long CommentCount; //评论数量
	public long VisitCount; //浏览数量
	public long UnReadRelplyCount;
	public long Platform;
	public List<Tag_> Tags = new ArrayList<Tag_>();
}
