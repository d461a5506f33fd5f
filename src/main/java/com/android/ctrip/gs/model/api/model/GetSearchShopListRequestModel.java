/*
 * Filter, sort and paging parameters for a shop search; every numeric field starts at zero.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSearchShopListRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long DiscountType;

	/**
	 * ImageQuality is a string here, while the restaurant and food requests declare it as a long.
	 */
	public String ImageQuality = "";

	public long PageIndex;

	public long PageSize;

	public long SortType;

	public long DistanceRange;

	public long ThemeId;

	public long DistrictId;

	public long ZoneId;

	public double Latitude;

	public double Longitude;

	public String Keyword = "";

	public long SightId;

	public long ExcludeShopId;

	public long ExcludePoiId;

}
