/*
 * Request model adding a single long bargain goods info id to the fields inherited from
 * BaseRequestModel.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsInfoDetailRequestModel extends BaseRequestModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long BargainGoodsInfoId;
}
