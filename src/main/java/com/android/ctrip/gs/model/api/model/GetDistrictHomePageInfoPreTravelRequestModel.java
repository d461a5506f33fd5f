/*
 * Serializable holder extending BaseRequestModel with DistrictId and Uid as strings defaulting to
 * empty, and a long UserId.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoPreTravelRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A String here, whereas most request models in this package hold DistrictId as a long.
	 */
	public String DistrictId = "";
	public long UserId;
	public String Uid = "";
	
}
