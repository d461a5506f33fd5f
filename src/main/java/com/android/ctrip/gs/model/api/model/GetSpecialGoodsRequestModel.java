/*
 * Request naming goods and a district plus a Lat/Lon pair, all numeric and zero by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSpecialGoodsRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long GoodsId;

	public long DistrictId;

	public double Lat;

	public double Lon;

}
