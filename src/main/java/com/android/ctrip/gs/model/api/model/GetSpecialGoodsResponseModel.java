/*
 * Response wrapping one GoodsDetail object, created eagerly when the response is constructed.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSpecialGoodsResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public GoodsDetail GoodsDetail = new GoodsDetail();

}
