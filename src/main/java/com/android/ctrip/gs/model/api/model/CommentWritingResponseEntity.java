/*
 * Serializable reply to a comment submission with three fields; ResultMsg starts as "" rather than
 * null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CommentWritingResponseEntity implements Serializable{
	
	private static final long	serialVersionUID	= 1L;
	public long CommentId;// 评论ID
	public String ResultMsg = "";// 失败信息
	public long PublishStatus;// 发布状态
}
