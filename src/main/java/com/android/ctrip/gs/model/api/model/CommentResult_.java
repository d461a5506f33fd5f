/*
 * Serializable comment page of CommentInfo____ records, starting empty, with a TotalCount that
 * this class does not link to the list size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentResult_ implements Serializable {
	
	private static final long	serialVersionUID	= 1L;

	public List<CommentInfo____> CommentInfo = new ArrayList<CommentInfo____>();
	
	public long TotalCount;

}
