/*
 * Minimal destination pair of id and name, with the id at 0 and the name empty until set.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ResultsList_ implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 目的地编号
	 */
	public long        DestinationId;
	/**
	 * 目的地名称
	 */
	public String DestinationName="";
	
}
