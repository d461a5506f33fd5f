/*
 * Serializable holder extending BaseRequestModel with a ResourceTypeList of Long values, a
 * DistrictId, a Lat/Lon point with DistanceKiloMetre, PageIndex/PageCount paging, a
 * RequestDataEnum selector and two flags.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMapItemOfV610RequestModel extends BaseRequestModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Typed List<Long>, so add(3L) compiles while add(3) boxes to Integer and does not.
	 */
	public List<Long> ResourceTypeList = new ArrayList<Long>();
	public long DistrictId;
	public double Lat;
	public double Lon;
	public double DistanceKiloMetre;
	public long PageIndex;
	public long PageCount;
	public long RequestDataEnum;
	public boolean ShowTime;
	public boolean ShowOwnCollection;
	
}
