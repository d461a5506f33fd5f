/*
 * Serializable holder extending BaseResponseModel wrapping one DistrictHomePageInfoInTravel
 * object, created at construction so a new instance holds no null there.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoInTravelResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public DistrictHomePageInfoInTravel DistrictHomePageInfoInTravel = new DistrictHomePageInfoInTravel();
	
}
