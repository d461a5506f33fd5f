/*
 * Response carrying one numeric ResponseResult, which is zero until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserIsCommentPoiResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public long ResponseResult;

}
