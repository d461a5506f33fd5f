/*
 * Serializable holder extending BaseRequestModel wrapping one CommentResultInfoEntity, created at
 * construction so callers can fill its fields directly.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetCommentResultInfoRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public CommentResultInfoEntity CommentResultInfoEntity = new CommentResultInfoEntity();
	
}
