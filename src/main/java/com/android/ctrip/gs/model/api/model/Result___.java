/*
 * Reply on a travel note with the same field names as Reply, except that Quotes holds Quote_
 * entries; despite the matching fields, Java serialization does not treat the two classes as
 * interchangeable.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The strings and the quote list start empty, IsRead starts false and the ids start at 0, so an
 * unset reply shows as unread.
 */
public class Result___ implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 回复Id
	 */
	public long Id;
	
	/**
	 * 回复游记ID
	 */
	public long TravelId;
	
	/**
	 * 回复用户ID
	 */
	public long UserId;
	
	/**
	 * 回复内容
	 */
	public String Content ="";
	
	/**
	 * 回复类型
	 */
	public String ReplyType ="";
	
	/**
	 * 是否读取
	 */
	public boolean IsRead;
	
	/**
	 * 回复用户昵称
	 */
	public String Nickname ="";
	
	/**
	 * 回复时间
	 */
	public  String ReplyDate="";
	
	/**
	 * 用户CTripUid
	 */
	public  String CtripUid="";
	
	/**
	 * 回复标识符
	 */
	public 	String Platform="";
	
	/**
	 * 180*180头像URL
	 */
	public String HeadPhotoSize180="";
	
	/**
	 * 引用回复
	 */
	public List<Quote_> Quotes = new ArrayList<Quote_>();
	
	/**
	 * 在游记中用好友认证
	 * 1携程审核认证  2微锐大V认证
	 */
	public String Auth ="";
}
