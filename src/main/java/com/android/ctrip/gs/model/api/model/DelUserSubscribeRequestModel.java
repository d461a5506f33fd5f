/*
 * Serializable request extending BaseRequestModel with one UserSubscribeId field, 0 until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DelUserSubscribeRequestModel extends BaseRequestModel implements
		Serializable {

	private static final long	serialVersionUID	= 1L;

	public long UserSubscribeId;
}
