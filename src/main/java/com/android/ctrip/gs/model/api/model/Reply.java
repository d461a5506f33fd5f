/*
 * Reply on a travel note, linking a reply id to the note and holding the replying user's id and
 * nickname, read state, date, platform, avatar and auth type. ReplyType tells like replies apart
 * from quote replies, and quoted content is kept in a list of Quote objects that starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Reply implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run with this constructor, so the strings and the Quotes list are never
	 * null on a new instance.
	 */
	public Reply() {
	}

	/**
	 * 微锐回复Id
	 */
	public long Id;

	/**
	 * 微锐回复带表情的文本
	 */
	public String Content = "";

	/**
	 * 微锐回复上家游记Id
	 */
	public long TravelId;

	/**
	 * 微锐回复用户Id
	 */
	public long UserId;

	/**
	 * 回复类型(Approval--点赞回复，Quote：引用回复)
	 */
	public String ReplyType = "";

	/**
	 * 是否读取
	 */
	public boolean IsRead;

	/**
	 * 回复用户昵称
	 */
	public String Nickname = "";

	/**
	 * 回复时间
	 */
	public String ReplyDate = "";

	/**
	 * 用户Auid
	 */
	public String CtripUid = "";

	/**
	 * 游记来源类型(1-IPhone, 2-Android)
	 */
	public String Platform = "";

	/**
	 * 用户180大小的头像
	 */
	public String HeadPhotoSize180 = "";

	/**
	 * 引用
	 */
	public List<Quote> Quotes = new ArrayList<Quote>();

	/**
	 * 微锐认证类型
	 */
	public String Auth = "";

}
