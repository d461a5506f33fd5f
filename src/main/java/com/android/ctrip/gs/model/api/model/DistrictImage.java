/*
 * Serializable holder for a single image URL, which stays empty until assigned.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DistrictImage implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String ImageUrl = "";
}
