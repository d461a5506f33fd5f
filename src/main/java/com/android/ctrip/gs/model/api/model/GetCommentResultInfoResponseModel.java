/*
 * Serializable holder extending BaseResponseModel wrapping one CommentResult object that starts
 * non-null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetCommentResultInfoResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public CommentResult CommentResult = new CommentResult();
	
}
