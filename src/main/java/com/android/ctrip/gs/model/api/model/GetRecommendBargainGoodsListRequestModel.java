/*
 * Request model with a single district id, zero until a caller sets it.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetRecommendBargainGoodsListRequestModel extends
		BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public long DistrictId;

}
