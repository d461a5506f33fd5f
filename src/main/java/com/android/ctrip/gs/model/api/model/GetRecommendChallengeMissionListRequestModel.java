/*
 * Request giving a district, a latitude/longitude pair and a numeric user id; all of them default
 * to zero.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetRecommendChallengeMissionListRequestModel extends
		BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public long DistrictId;

	public double Lat;

	public double Lon;

	public long UserId;

}
