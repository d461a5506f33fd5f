/*
 * Serializable holder extending BaseRequestModel with entertainment list filters: Keyword,
 * district and paging values, Only* boolean flags, rating and price bounds, SortType, and a
 * Lat/Lng point with Distance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetEntertainmentListForAPP620RequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Keyword = "";
	public long PageIndex;
	public long DistrictId;
	public long ExceptResourceId;
	public long ThemeId;
	public boolean OnlyHigh;
	public boolean OnlyGroup;
	public boolean OnlySale;
	public boolean OnlyPlay;
	public boolean OnlySightHotel;
	/**
	 * Unlike GetEntertainmentListRequestModel, RatingMin, MinPrice, MaxPrice and Distance are
	 * longs here, so fractions cannot be stored.
	 */
	public long RatingMin;
	public long MinPrice;
	public long MaxPrice;
	public long SortType;
	public double Lat;
	public double Lng;
	public long Distance;
	public long Count;
	
}
