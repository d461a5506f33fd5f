/*
 * Serializable holder for one ticket's id, name and price, with the price kept as a string.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import java.io.Serializable;

public class GSTicketItemModel implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 门票ID
	 */
	public long id;
	
	/**
	 * 门票名称
	 */
	public String name;
	
	/**
	 * 门票价格
	 */
	public String price;
}
