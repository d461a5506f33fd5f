/*
 * Registration request extending BaseRequestModel with a token, a password, the client IP, a
 * device id, an OS version and a coordinate pair; the documented length limits are not checked in
 * this class.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RegisterByTokenRequestModel extends BaseRequestModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 携程返回Token，最大长度150
	 */
	public String Token="";

	/**
	 * 直接以携程的密码明文，由SOA加密，最大长度
	 */
	public String Password="";

	/**
	 * IP地址，最大长度
	 */
	public String IP="";

	/**
	 * 设备号，最大50
	 */
	public String DeviceID="";

	/**
	 * 设备系统版本号
	 */
	public String OSVersion="";

	/**
	 * 经度
	 */
	public double Longitude;

	/**
	 * 纬度
	 */
	public double Latitude;

}
