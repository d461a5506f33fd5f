/*
 * Request carrying only page size and page index, both zero until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetTodayChatListRequestModel extends BaseRequestModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public long PageSize;

	public long PageIndex;

}
