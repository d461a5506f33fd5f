/*
 * Serializable holder naming a user by ID and UID, with a page number, a page size and an owner
 * flag.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UserOwnerCommentEntity implements Serializable {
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
	 * 当前页
	 */
	public long PageNow;
	/**
	 * 每页大小
	 */
	public long PageSize;
	/**
	 * 点评主
	 */
	public boolean IsOwner;
}
