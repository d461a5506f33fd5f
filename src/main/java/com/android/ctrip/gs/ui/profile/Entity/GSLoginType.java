/*
 * Integer codes for the login source: the user's own account or one of three social platforms.
 */
package com.android.ctrip.gs.ui.profile.Entity;

/**
 * 登录类型
 */
public interface GSLoginType {
	
	int GENERIC = 0x0; // 自有帐号
	
	int QQ = 0x01;
	
	int WEIXIN = 0x02;
	
	int WEIBO = 0x03;
}
