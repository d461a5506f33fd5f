/*
 * Request naming one restaurant id and an ImageQuality value, both numeric and zero by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetRestaurantDetailRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long RestaurantId;

	public long ImageQuality;

}
