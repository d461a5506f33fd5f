/*
 * Response holding Result___ entries, three underscores, plus a TotalCount; the list starts empty
 * on construction.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTravelReplyListByUidResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<Result___> Result = new ArrayList<Result___>();

	public long TotalCount;

}
