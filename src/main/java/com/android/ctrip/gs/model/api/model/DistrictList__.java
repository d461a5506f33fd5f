/*
 * Serializable district record carrying the district's id and name, its country's id and name, and
 * a list of points of interest that starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistrictList__ implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DistrictId;
	public String DistrictName = "";
	public long CountryId;
	public String CountryName = "";
	public List<PoiList_> PoiList = new ArrayList<PoiList_>();
}
