/*
 * Request that wraps all its input in one UserOwnerCommentEntity, created eagerly on construction.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetUserOwnerCommentRequestModel extends BaseRequestModel
		implements Serializable {
	private static final long serialVersionUID = 1L;

	public UserOwnerCommentEntity UserOwnerCommentEntity = new UserOwnerCommentEntity();

}
