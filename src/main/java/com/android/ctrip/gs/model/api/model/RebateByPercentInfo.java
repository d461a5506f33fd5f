/*
 * Percentage-based rebate nested in PoiRebateDetailInfo; its Type uses the same currency codes as
 * the amount-based rebate.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RebateByPercentInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 根据百分比返利
	 */
	public double RebateByPercent;
	
	/**
	 * 基数：RMB=1;USD=2
	 */
	public long Type;
	
}
