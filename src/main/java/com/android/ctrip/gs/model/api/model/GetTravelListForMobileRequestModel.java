/*
 * Search, filter, sort and paging parameters for a travel list, including several multi-value
 * filters held as lists of longs.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelListForMobileRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Keyword = "";

	public List<Long> TagIds = new ArrayList<Long>();

	public long PageIndex;

	public long PageSize;

	public long PhotoWidth;

	public long PhotoHeight;

	public String CtripUid = "";

	/**
	 * OrderByType and OrderByField are two separate numeric sort settings, each zero until set.
	 */
	public long OrderByType;

	public List<Long> CompanionTypeList = new ArrayList<Long>();

	public List<Long> TravelMonth = new ArrayList<Long>();

	public long OrderByField;

	public List<Long> RecommendTypeList = new ArrayList<Long>();

	public long PoiId;

	public long DistrictId;

	public long TravelDaysMin;

	public long TravelDaysMax;

}
