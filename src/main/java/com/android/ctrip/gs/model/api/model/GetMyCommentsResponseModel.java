/*
 * Serializable holder extending BaseResponseModel wrapping one MyCommentsInfo object created at
 * construction.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GetMyCommentsResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public MyCommentsInfo MyCommentsInfo = new MyCommentsInfo();
	
}
