/*
 * Response wrapping one SpecialFood object, created eagerly so it is never null on construction.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetSpecialFoodResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public SpecialFood SpecialFood = new SpecialFood();

}
