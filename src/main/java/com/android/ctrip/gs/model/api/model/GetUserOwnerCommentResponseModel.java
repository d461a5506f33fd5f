/*
 * Response wrapping one CommentResult_ object, created eagerly so it starts non-null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserOwnerCommentResponseModel extends BaseResponseModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public CommentResult_ CommentResult = new CommentResult_();

}
