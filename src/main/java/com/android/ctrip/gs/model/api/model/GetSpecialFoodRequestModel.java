/*
 * Request naming a food and a district, with a numeric ImageQuality; all three start at zero.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSpecialFoodRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long FoodId;

	public long DistrictId;

	public long ImageQuality;

}
