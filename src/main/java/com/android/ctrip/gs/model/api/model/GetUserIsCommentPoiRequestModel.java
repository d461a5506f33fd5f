/*
 * Request identifying a user by a Uid string and a numeric UserId, plus a POI, a business type and
 * a business id.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserIsCommentPoiRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Uid = "";

	public long UserId;

	public long PoiId;

	public long BusinessType;

	public long BusinessId;

}
