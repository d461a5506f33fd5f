/*
 * Same fields as Quote but a distinct type, used by the Quotes list of Result___; with Id at its
 * default 0, a new instance counts as not a quote reply.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Quote_ implements Serializable {
	private static final long serialVersionUID = 1L;

	public Quote_() {
	}

	/**
	 * 微锐回复引用的回复信息Id(小于等于0表示该回复不是一个微锐回复)
	 */
	public long Id;

	/**
	 * 微锐回复用户Id
	 */
	public long UserId;

	/**
	 * 微锐回复用户昵称
	 */
	public String Nickname = "";

	/**
	 * 微锐回复内容
	 */
	public String Content = "";

	/**
	 * 微锐认证类型
	 */
	public String Auth = "";

}
