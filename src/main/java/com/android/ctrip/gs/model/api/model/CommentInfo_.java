/*
 * Serializable comment record with the same fields as CommentInfo, but its images use Image__ and
 * its extension objects and user model use the single-underscore types.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo_ implements Serializable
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
	 * Set independently of Content; this class never computes it from the text.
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
	 * Holds Image__ entries and starts as an empty list rather than null.
	 */
	public List<Image__> Images = new ArrayList<Image__>();

	/**
	 * Each nested object below is created at construction, so callers can read its fields before
	 * any assignment.
	 */
	public SightExtInfo_ SightExtInfo = new SightExtInfo_();

	public EntertainmentExtInfo_ EntertainmentExtInfo = new EntertainmentExtInfo_();

	public RestaurantExtInfo_ RestaurantExtInfo = new RestaurantExtInfo_();

	public ShopExtInfo_ ShopExtInfo = new ShopExtInfo_();

	public UserInfoModel_ UserInfoModel = new UserInfoModel_();

	public long ParentCommentId;
}
