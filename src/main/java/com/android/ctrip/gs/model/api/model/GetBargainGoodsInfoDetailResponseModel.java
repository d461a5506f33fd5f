/*
 * Serializable data holder extending BaseResponseModel for one BargainGoodsInfo object, created at
 * construction so a new instance starts with a non-null value.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetBargainGoodsInfoDetailResponseModel extends BaseResponseModel  implements Serializable {
	/**
	 * Declared explicitly, so adding fields does not change it. Field initializers do not run
	 * during Java deserialization, so a field added later reads as null, not empty, from older
	 * streams.
	 */
	private static final long serialVersionUID = 1L;
	public BargainGoodsInfo BargainGoodsInfo = new BargainGoodsInfo();
	
}
