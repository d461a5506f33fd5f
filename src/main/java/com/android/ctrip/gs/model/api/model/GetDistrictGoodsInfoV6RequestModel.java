/*
 * Serializable holder extending BaseRequestModel with a DistrictId and a PageIndex/PageSize pair,
 * all longs defaulting to 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetDistrictGoodsInfoV6RequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public long DistrictId;
	public long PageIndex;
	public long PageSize;
	
}
