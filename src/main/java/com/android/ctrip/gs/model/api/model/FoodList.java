/*
 * Serializable food entry linking a food id and name to its district and to one image id and URL.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class FoodList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public long FoodId;
	public long ImageId;
	public String FoodName = "";
	public String DistrictName = "";
	public String ImageUrl = "";
}
