/*
 * Serializable record of a destination's id, its name and whether it is in China. The name
 * defaults to empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DestinationViewModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public boolean IsInChina;
	public String DestinationName = "";
	public long DestinationId;
}
