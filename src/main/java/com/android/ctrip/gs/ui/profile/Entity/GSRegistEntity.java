/*
 * Integer codes for the three registration steps; each code is a separate bit.
 */
package com.android.ctrip.gs.ui.profile.Entity;

/**
 * 注册使用的实体类
 */
public interface GSRegistEntity {
	
	int PHONE = 0x01;
	
	int VERIFY_CODE = 0x02;

	int PASSWORD = 0x04;
	
}
