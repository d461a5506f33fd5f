/*
 * Response wrapping a ResultInfo and a Result____ object, both created eagerly when the response
 * is built.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserHeadAndNicksResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public ResultInfo ResultInfo = new ResultInfo();

	public Result____ Result = new Result____();

}
