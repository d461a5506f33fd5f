/*
 * Request identifying one shopping entry by its numeric ShoppingId, zero until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetShoppingDetailByIdRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long ShoppingId;

}
