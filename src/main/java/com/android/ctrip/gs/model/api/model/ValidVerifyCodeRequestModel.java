/*
 * Verify-code check request that adds a phone number, a code and a numeric send type to what
 * BaseRequestModel carries.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ValidVerifyCodeRequestModel extends BaseRequestModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 手机号
	 */
	 public  String MobilePhone ="";
	 /**
	 * 验证码
	 */
	 public  String VerifyCode ="";
	 public  long SendType;   //发送方式
}
