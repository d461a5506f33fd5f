/*
 * Serializable holder extending BaseResponseModel whose only payload is a list of
 * CommentStatisticInfoResponseList entries, empty until filled.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCommentStatisticInfoResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<CommentStatisticInfoResponseList> CommentStatisticInfoResponseList = new ArrayList<CommentStatisticInfoResponseList>();
	
}
