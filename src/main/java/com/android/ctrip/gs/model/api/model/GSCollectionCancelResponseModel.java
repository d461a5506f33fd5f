/*
 * Response model adding a numeric result code and a result message, empty by default, to
 * BaseResponseModel.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GSCollectionCancelResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long ResultCode;
	public String ResultMessage = "";
}
