/*
 * Request for a destination's food page, giving its id and a LocationLat/LocationLon pair that
 * defaults to zero.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSpecialFoodPageViewModelRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long DestinationId;

	public double LocationLat;

	public double LocationLon;

}
