/*
 * Outcome of an image upload; Result starts false, so an unset instance reads as a failed upload.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ResultInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 上传返回代码
	 */
	public long ResultCode;
	/**
	 * 上传结果说明，
	 */
	public String ResultMessage="";
	/**
	 * 图片上传是否成功
	 */
	public boolean Result;

}
