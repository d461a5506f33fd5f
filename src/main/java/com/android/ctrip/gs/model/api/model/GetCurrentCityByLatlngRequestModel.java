/*
 * Serializable holder extending BaseRequestModel with a Lat/Lng pair as doubles and a long
 * Distance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetCurrentCityByLatlngRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public double Lat;
	public double Lng;
	public long Distance;
	
}
