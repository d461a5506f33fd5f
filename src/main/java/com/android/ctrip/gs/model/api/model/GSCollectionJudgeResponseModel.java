/*
 * Response model with a result code, a message and a boolean JudgeResult that is false until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GSCollectionJudgeResponseModel extends BaseResponseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long ResultCode;
	public String ResultMessage = "";
	public boolean JudgeResult;
}
