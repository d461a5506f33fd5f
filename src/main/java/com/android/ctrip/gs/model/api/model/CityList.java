/*
 * Serializable description of one city or district: names, ids, parent link, cover image, China
 * and country flags, and a distance with latitude and longitude.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class CityList implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public String PyName = "";
	public String DistrictName = "";
	public long DistrictId;
	public String EName = "";
	public long ParentId;
	public String ParentName = "";
	public long CityId;
	public String CoverImg = "";
	public boolean IsInChina;
	public boolean IsCountry;
	
	
	/**
	 * Distance, Lat and Lon default to 0.0 until assigned.
	 */
	public double Distance;
	public double Lat;
	public double Lon;
	
}
