/*
 * Serializable page of CommentInfo__ records, empty on construction, plus a TotalCount that
 * nothing here ties to the list size.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentResult implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public List<CommentInfo__> CommentInfo = new ArrayList<CommentInfo__>();
	
	public long TotalCount;
}
