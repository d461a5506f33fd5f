/*
 * Serializable holder extending BaseResponseModel wrapping one DistrictHomePageInfoPreTravel
 * object, created at construction so the field starts non-null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetDistrictHomePageInfoPreTravelResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public DistrictHomePageInfoPreTravel DistrictHomePageInfoPreTravel = new DistrictHomePageInfoPreTravel();
	
}
