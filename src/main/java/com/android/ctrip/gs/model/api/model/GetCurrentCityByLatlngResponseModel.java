/*
 * Serializable holder extending BaseResponseModel that describes a place at several levels: city,
 * district, province, country and POI, each as a name and an id, plus a CityPath list and a
 * Lat/Lng pair.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCurrentCityByLatlngResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Strings start as empty and the list as an empty ArrayList, so unset fields on a new instance
	 * are not null.
	 */
	public String CityName = "";
	public long CityId;
	public long DistrictId;
	public List<CityPath> CityPath = new ArrayList<CityPath>();
	public String DistrictName = "";
	public String ProvinceName = "";
	public long ProvinceDistrictId;
	public String CountryName = "";
	public long CountryDistrictId;
	public String PoiName = "";
	public long PoiId;
	public double Lat;
	public double Lng;
	
}
