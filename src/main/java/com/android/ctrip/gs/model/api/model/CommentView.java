/*
 * Serializable comment view with user id and name, score, text, a publish time string and image
 * URLs; strings start as "" and the list starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentView implements Serializable
{
	
	private static final long	serialVersionUID	= 1L;
	public long UserId;
	public String UserName = "";
	public double Score;
	public String Content = "";
	public String PublishTime = "";
	public List<String> ImageUrlList = new ArrayList<String>();
}
