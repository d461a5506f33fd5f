/*
 * Serializable record of one travel photo: uploader, several image URLs, pixel size, times as
 * strings, a like count, a title and a description.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ClassicTravelPicture implements Serializable {

	private static final long serialVersionUID = 1L;

	public long Id;
	public long UserId;
	public String Nickname = "";
	public String BaseUrl = "";
	public String SmallUrl = "";
	public String Url = "";
	public String DynamicUrl = "";
	public String UserUrl = "";
	public long Witdh;
	public long Height;
	public String UserHeadPhoto = "";
	/**
	 * Shoot and update times stay as raw strings here; nothing in this class parses them.
	 */
	public String ShootTime = "";
	public String UpdateTime = "";
	public long LikeCount;
	public String Title = "";
	public String Description = "";

}
