/*
 * Serializable entry with a long id, a name, an image URL and an intro text. All strings are empty
 * by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DistrictList_ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long Id;
	public String Name = "";
	public String ImgUrl = "";
	public String Intro = "";
}
