/*
 * Serializable holder pairing a long district id with a district name, which defaults to an empty
 * string.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DestinationDistictList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public String DistrictName = "";
	
}
