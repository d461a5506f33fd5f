/*
 * Separate copy of RebateByPercentInfo with identical fields; edits to either class do not carry
 * over to the other.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RebateByPercentInfo_ implements Serializable {
	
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
