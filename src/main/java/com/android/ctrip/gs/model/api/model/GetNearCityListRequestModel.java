/*
 * Serializable holder extending BaseRequestModel with a Lat/Lng point, a Distance,
 * PageIndex/PageSize paging, a Flag and an ExceptResourceId, all numeric and 0 by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetNearCityListRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public double Lat;
	public double Lng;
	public long Distance;
	public long PageIndex;
	public long PageSize;
	public long Flag;
	public long ExceptResourceId;
	
}
