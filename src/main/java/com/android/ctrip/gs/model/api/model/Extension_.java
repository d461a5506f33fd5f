/*
 * Serializable name-value string pair whose name and value both start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Extension_ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String name = "";
	public String value = "";
}
