/*
 * Serializable holder tying a user, by ID and UID, and a client IP to one comment ID.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UserfulInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户ID
	 */
	public long UserId;
	/**
	 * 用户UID
	 */
	public String Uid = "";
	/**
	 * 点评ID
	 */
	public long CommentId;
	/**
	 * 用户的IP
	 */
	public String IP = "";
}
