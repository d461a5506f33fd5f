/*
 * Response model with a result code, a message, a total count and a page of ResultsList entries
 * that starts as an empty list.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSCollectionQueryResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long ResultCode;
	public String ResultMessage = "";
	public long TotalCount;
	public List<ResultsList> ResultsList = new ArrayList<ResultsList>();
}
