/*
 * User profile summary holding a user id, a uid string, a nickname, avatar URLs at four sizes and
 * a profile URL string, with every string starting empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Result____ implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 用户ID
	 */
	public long UserId;
	
	/**
	 * ctrip uid
	 */
	public String Uid = "";
	
	/**
	 * 用户昵称
	 */
	public String NickName = "";
	
	/**
	 * 用户头像30大小
	 */
	public String HeadPhotoSize30 = "";
	
	/**
	 * 用户头像50大小
	 */
	public String HeadPhotoSize50 = "";
	
	/**
	 * 用户头像100大小
	 */
	public String HeadPhotoSize100 = "";
	
	/**
	 * 用户头像180大小
	 */
	public String HeadPhotoSize180 = "";
	
	public String ProfileUrlNo = "";
	
	
}
