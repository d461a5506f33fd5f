/*
 * Serializable holder extending BaseRequestModel whose only payload is a list of
 * CommentStatisticInfoRequestArg entries, so several arguments travel in one object.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCommentStatisticInfoRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<CommentStatisticInfoRequestArg> CommentStatisticInfoRequestArgs = new ArrayList<CommentStatisticInfoRequestArg>();
	
}
