/*
 * Serializable summary of one user's comment: name, score, expert flag, medal, identity names,
 * average cost, text, publish time and image URLs.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public long UserId;
	public String UserName = "";
	public double Score;
	public boolean IsExpert;
	public String Medal = "";
	/**
	 * This list and ImageUrlList both start empty, so a new instance can be iterated at once.
	 */
	public List<String> IdentityNames = new ArrayList<String>();
	public double AverageCost;
	public String Content = "";
	public String PublishTime = "";
	public List<String> ImageUrlList = new ArrayList<String>();
}
