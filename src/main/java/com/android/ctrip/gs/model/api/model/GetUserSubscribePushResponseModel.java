/*
 * Response carrying one numeric IsUnread value, held as a long rather than a boolean.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserSubscribePushResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long IsUnread;

}
