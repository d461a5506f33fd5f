/*
 * Serializable food entry linking a food id and name to its district and to one image. It has the
 * same shape as FoodList.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class FoodList_ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public long FoodId;
	public long ImageId;
	public String FoodName = "";
	public String DistrictName = "";
	public String ImageUrl = "";
}
