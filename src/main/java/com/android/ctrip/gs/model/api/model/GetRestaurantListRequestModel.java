/*
 * Filter and paging parameters for a restaurant list query, held as public mutable fields with
 * zero, empty-string or empty-list defaults.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRestaurantListRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public List<Long> SellSortId = new ArrayList<Long>();

	public List<Long> SceneSortId = new ArrayList<Long>();

	public long DistrictId;

	public long ZoneId;

	public long FoodId;

	public long CuisineId;

	public long LocationId;

	public long BrandId;

	public long SortDistrictId;

	public long OrderSortId;

	public long PriceSortId;

	public long Distance;

	public long PageSize;

	public long PageIndex;

	public long ImageQuality;

	public String KeyWord = "";

	/**
	 * Two coordinate pairs are kept apart, LocationLat/LocationLon and PositionLat/PositionLon, so
	 * setting one pair leaves the other at zero.
	 */
	public double LocationLat;

	public double LocationLon;

	public long CurrentDestId;

	public double PositionLat;

	public double PositionLon;

	public List<Long> ExcludeRestIds = new ArrayList<Long>();

}
