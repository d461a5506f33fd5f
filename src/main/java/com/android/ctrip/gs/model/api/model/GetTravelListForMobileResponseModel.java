/*
 * Response with a list of Result__ entries, two underscores, and a TotalCount.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelListForMobileResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<Result__> Result = new ArrayList<Result__>();

	public long TotalCount;

}
