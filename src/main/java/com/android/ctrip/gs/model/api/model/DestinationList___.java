/*
 * Serializable pair of a long destination id and a destination name, which starts empty rather
 * than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DestinationList___ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DestinationId;
	public String DestinationName = "";
}
