/*
 * Rebate summary with a description, two support flags and four URLs, one for each pairing of H5
 * or app with card or code; both flags start false until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RebateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public RebateInfo() {
	}

	/**
	 * 返利金额描述
	 */
	public String Desc = "";

	/**
	 * 是否支持携程卡返利
	 */
	public boolean CanSupportCtripCard;

	/**
	 * 是否支持携程码返利
	 */
	public boolean CanSupportCtripCode;

	/**
	 * H5页，携程码，网址
	 */
	public String CodeH5Url = "";

	/**
	 * App，携程码，网址
	 */
	public String CodeAppUrl = "";

	/**
	 * H5页，携程卡，网址
	 */
	public String CardH5Url = "";

	/**
	 * App，携程卡，网址
	 */
	public String CardAppUrl = "";

}
