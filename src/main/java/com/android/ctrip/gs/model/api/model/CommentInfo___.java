/*
 * Serializable comment record with the CommentInfo field set, whose images use Image____ and whose
 * extension and user objects use the triple-underscore types.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo___ implements Serializable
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
	 * Kept apart from Content; nothing here derives one from the other.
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
	 * Holds Image____ entries and starts empty, so iteration works on a fresh instance.
	 */
	public List<Image____> Images = new ArrayList<Image____>();

	/**
	 * These nested objects exist from construction, so reading a sub-field never meets a null
	 * parent on a new instance.
	 */
	public SightExtInfo___ SightExtInfo = new SightExtInfo___();

	public EntertainmentExtInfo___ EntertainmentExtInfo = new EntertainmentExtInfo___();

	public RestaurantExtInfo___ RestaurantExtInfo = new RestaurantExtInfo___();

	public ShopExtInfo___ ShopExtInfo = new ShopExtInfo___();

	public UserInfoModel___ UserInfoModel = new UserInfoModel___();

	public long ParentCommentId;
}
