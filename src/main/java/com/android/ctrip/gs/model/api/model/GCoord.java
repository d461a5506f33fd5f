/*
 * Serializable coordinate pair of longitude and latitude doubles, zero by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class GCoord implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public double Lng;
	public double Lat;
}
