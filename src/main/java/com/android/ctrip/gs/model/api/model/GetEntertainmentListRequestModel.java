/*
 * Serializable holder extending BaseRequestModel with the filter set of
 * GetEntertainmentListForAPP620RequestModel except OnlyPlay; booleans default to false and numbers
 * to 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetEntertainmentListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Keyword = "";
	public long PageIndex;
	public long DistrictId;
	public long ExceptResourceId;
	public long ThemeId;
	public boolean OnlyHigh;
	public boolean OnlyGroup;
	public boolean OnlySale;
	public boolean OnlySightHotel;
	/**
	 * These four bounds and Distance are doubles, so fractional values such as 4.5 fit.
	 */
	public double RatingMin;
	public double MinPrice;
	public double MaxPrice;
	public long SortType;
	public double Lat;
	public double Lng;
	public double Distance;
	public long Count;
	
}
