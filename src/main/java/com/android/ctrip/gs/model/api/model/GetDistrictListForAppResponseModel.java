/*
 * Serializable holder extending BaseResponseModel with a list of Result_____ entries, a
 * TotalCount, and two message strings, ResponseMessage and ResponseMessage1, both defaulting to
 * empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictListForAppResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<Result_____> Result = new ArrayList<Result_____>();
	public long TotalCount;
	public String ResponseMessage1 = "";
	public String ResponseMessage = "";
	
}
