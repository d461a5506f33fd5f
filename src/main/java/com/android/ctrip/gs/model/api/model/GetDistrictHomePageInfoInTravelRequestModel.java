/*
 * Serializable holder extending BaseRequestModel with a long DistrictId and a Glat/Glon pair
 * stored as doubles.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoInTravelRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;
	public double Glat;
	public double Glon;
	
}
