/*
 * Request keyed by a UserId held as a string, unlike the numeric UserId elsewhere here.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserSubscribeByUserIdRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String UserId = "";

}
