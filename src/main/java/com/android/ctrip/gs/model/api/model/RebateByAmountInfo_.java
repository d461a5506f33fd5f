/*
 * Same fields as RebateByAmountInfo but a separate type, so edits to one do not carry over; Flag
 * starts at 0, outside its documented values.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class RebateByAmountInfo_ implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 根据金额返利 
	 * 1表示显示directrebate的值
	 * 2表示显示此值
	 */
	public long Flag;
	
	/**
	 * 根据金额返利
	 */
	public double Amount;
	
	/**
	 * 货币单位：RMB=1;USD=2
	 */
	public long Type;
}
