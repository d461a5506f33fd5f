/*
 * Sight list query parameters without the OnlyPlay flag; its Distance, MinPrice, MaxPrice and
 * RatingMin are doubles, so they can carry fractional values.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSightListRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long DistrictId;

	public String Keyword = "";

	public double Lat;

	public double Lng;

	public long SortType;

	public double Distance;

	public long PageIndex;

	public long Count;

	public long Level;

	public long ExceptResourceId;

	public double MinPrice;

	public double MaxPrice;

	public long ThemeId;

	public double RatingMin;

	public boolean OnlySightHotel;

	public boolean OnlySale;

}
