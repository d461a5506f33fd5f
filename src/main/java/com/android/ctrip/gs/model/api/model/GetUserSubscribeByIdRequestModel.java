/*
 * Request naming one subscription by a string id that starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserSubscribeByIdRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String UserSubscribeId = "";

}
