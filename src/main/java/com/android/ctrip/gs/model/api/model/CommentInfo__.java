/*
 * Serializable comment record matching CommentInfo field for field, with Image___ images and
 * double-underscore extension and user types; CommentResult keeps a list of these records.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo__ implements Serializable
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
	 * Stored on its own; a change to Content leaves this value untouched.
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
	 * Holds Image___ entries and is an empty list, not null, on a new instance.
	 */
	public List<Image___> Images = new ArrayList<Image___>();

	/**
	 * The extension objects and user model are allocated eagerly, so none of them is null before
	 * assignment.
	 */
	public SightExtInfo__ SightExtInfo = new SightExtInfo__();

	public EntertainmentExtInfo__ EntertainmentExtInfo = new EntertainmentExtInfo__();

	public RestaurantExtInfo__ RestaurantExtInfo = new RestaurantExtInfo__();

	public ShopExtInfo__ ShopExtInfo = new ShopExtInfo__();

	public UserInfoModel__ UserInfoModel = new UserInfoModel__();

	public long ParentCommentId;
}
