/*
 * Serializable holder extending BaseRequestModel for district query values: a Coord with Distance,
 * an excluded and a root district id, a Start/Count window, a MinScore threshold, ImageSizes, and
 * three string selectors for order, district and query type.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDistrictListForAppRequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	public Coord Coord = new Coord();
	public long Distance;
	public long ExcludeDistrictId;
	public long RootDistrictId;
	public long Start;
	public long Count;
	public double MinScore;
	public List<String> ImageSizes = new ArrayList<String>();
	public String OrderType = "";
	public String DistrictType = "";
	public String QueryType = "";
	
}
