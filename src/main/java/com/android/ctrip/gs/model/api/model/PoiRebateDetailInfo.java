/*
 * Holds the rebate details for a point of interest: a currency type code plus nested amount-based
 * and percentage-based rebate objects, both created when the object is constructed.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class PoiRebateDetailInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 *	RMB==1，USD==2
	 */
	public long Type;
	/**
	 *  根据金额返利
	 */
	public RebateByAmountInfo RebateByAmountInfo = new RebateByAmountInfo();
	/**
	 *  根据百分比返利，预计返利
	 */
	public RebateByPercentInfo RebateByPercentInfo  = new RebateByPercentInfo();
	
}
