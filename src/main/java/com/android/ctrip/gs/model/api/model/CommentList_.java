/*
 * Serializable comment summary with user id and name, score, text, publish time as a string, and
 * image URLs in a list that starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList_ implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	public long UserId;
	public String UserName = "";
	public double Score;
	public String Content = "";
	public String PublishTime = "";
	public List<String> ImageUrlList = new ArrayList<String>();
}
