/*
 * Serializable group that tags a list of district id-and-name entries with a numeric type and its
 * type name. The list and the name start empty, not null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DestinationDistrictList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public long DestinationType;
	public String DestinationTypeName = "";
	public List<DestinationDistictList> DestinationDistictList = new ArrayList<DestinationDistictList>();
}
