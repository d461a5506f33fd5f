/*
 * Request model naming a bargain goods id, a district id and a numeric detail data type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsDetailRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsId;
	public long DistrictId;
	public long GetBargainGoodsDetailDataType;
}
