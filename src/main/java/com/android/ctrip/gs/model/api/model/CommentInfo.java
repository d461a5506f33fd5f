/*
 * Serializable record of one user comment on a business or place: ids, a star score, text, author,
 * platform, play date, audit and publish state, images, per-category extension objects and a
 * parent comment id.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public long CommentId;

	public long BusinessType;

	public long BusinessId;

	public String POIName = "";

	public long POIId;

	public String BusinessTitle = "";

	public String BusinessUrl = "";

	public long TouristType;

	public double TotalStar;

	public boolean UserfulWhether;

	public String Content = "";

	/**
	 * ContentLength is a separate field; nothing here keeps it in step with Content.
	 */
	public long ContentLength;

	public long UserId;

	public boolean IsRecommend;

	public String IP = "";

	public long SourceType;

	public long Platform;

	public String PlatformVersion = "";

	public long PlayYear;

	public long PlayMonth;

	public String PublishTime = "";

	public String Auditor = "";

	public String AuditTime = "";

	public long PublishStatus;

	public long UsefulCount;

	public long ResourceId;

	public long ResourceType;

	public String LastModifyTime = "";

	/**
	 * Starts as an empty list, so code that walks the images needs no null check.
	 */
	public List<Image> Images = new ArrayList<Image>();

	/**
	 * The four extension objects and the user model are built eagerly, so each field is non-null
	 * on a new instance whatever BusinessType holds.
	 */
	public SightExtInfo SightExtInfo = new SightExtInfo();

	public EntertainmentExtInfo EntertainmentExtInfo = new EntertainmentExtInfo();

	public RestaurantExtInfo RestaurantExtInfo = new RestaurantExtInfo();

	public ShopExtInfo ShopExtInfo = new ShopExtInfo();

	public UserInfoModel UserInfoModel = new UserInfoModel();
	
	public long ParentCommentId;
}
