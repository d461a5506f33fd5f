/*
 * Response model with a result code, a message, a total count and a page of ResultsList_ entries.
 * TotalCount is a number separate from the list's size, and the list starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSCollectionDestinationQueryResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long ResultCode;
	public String ResultMessage = "";
	public long TotalCount;
	public List<ResultsList_> ResultsList = new ArrayList<ResultsList_>();
}
