/*
 * Sight list query with filter, sort, paging and location fields; the longitude is named Lng
 * rather than Lon.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSightListForAPP620RequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long DistrictId;

	public String Keyword = "";

	public double Lat;

	public double Lng;

	public long SortType;

	/**
	 * Distance, MinPrice, MaxPrice and RatingMin are whole-number longs here but doubles in
	 * GetSightListRequestModel.
	 */
	public long Distance;

	public long PageIndex;

	public long Count;

	public long Level;

	public long ExceptResourceId;

	public long MinPrice;

	public long MaxPrice;

	public long ThemeId;

	public long RatingMin;

	public boolean OnlyPlay;

	public boolean OnlySightHotel;

	public boolean OnlySale;

}
