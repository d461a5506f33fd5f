/*
 * Serializable record of one district, holding an id, names, a type string, flags, a URL and a
 * list of related city ids.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityPath implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	public long Id;
	public String Name = "";
	public long CityId;
	public String DistrictType = "";
	public boolean IsOverseas;
	public String Url = "";
	public String EName = "";
	public String PinYin = "";
	public boolean InChina;
	public boolean IsGsShow;
	/**
	 * Holds boxed Long values and starts empty, so callers can add to it without a null check.
	 */
	public List<Long> CityIds = new ArrayList<Long>();
}
