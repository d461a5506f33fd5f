/*
 * Request carrying only page index and page size, both zero until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetRecommendsTravelsListRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long PageIndex;

	public long PageSize;

}
