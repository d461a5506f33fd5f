/*
 * Serializable pair of a long district id and a district name, which defaults to an empty string.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DestinationList__ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public String DistrictName = "";
}
