/*
 * Serializable extension entry of content type, id, value and version. All four strings start
 * null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Extension implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String ContentType;
	public String Id;
	public String Value;
	public String Version;
}
