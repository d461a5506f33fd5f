/*
 * Serializable package entry of a numeric type, an id, a title and a double price.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class FoodPackageList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long PackageType;
	public String Title = "";
	public long PackageId;
	public double Price;
}
