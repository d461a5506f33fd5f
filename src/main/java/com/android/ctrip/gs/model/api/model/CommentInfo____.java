/*
 * Serializable comment record with the CommentInfo fields, using Image_____ images and
 * quadruple-underscore extension and user types; CommentResult_ keeps a list of these records.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo____ implements Serializable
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
	 * A separate number from Content; this class does not update it when the text changes.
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
	 * Holds Image_____ entries and starts as an empty list instead of null.
	 */
	public List<Image_____> Images = new ArrayList<Image_____>();

	/**
	 * Every nested object below is instantiated with the record, so none is null until a caller
	 * replaces it.
	 */
	public SightExtInfo____ SightExtInfo = new SightExtInfo____();

	public EntertainmentExtInfo____ EntertainmentExtInfo = new EntertainmentExtInfo____();

	public RestaurantExtInfo____ RestaurantExtInfo = new RestaurantExtInfo____();

	public ShopExtInfo____ ShopExtInfo = new ShopExtInfo____();

	public UserInfoModel____ UserInfoModel = new UserInfoModel____();

	public long ParentCommentId;
}
