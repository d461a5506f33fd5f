/*
 * Serializable holder for one flag saying whether an item is collected.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class UserVote implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 是否已经填入收藏中
	 */
	public boolean HasCollection;
}
