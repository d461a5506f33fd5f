/*
 * Holds one row of the city list: a type code the adapter maps to a layout, a district id, a
 * display name and, for grid rows, the cities to show. The city list starts empty, so callers can
 * add to it directly without setting one.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import gs.business.model.db.GSCityEntity;

import java.util.ArrayList;

public class GSCityListModel {
	int type;
	long districtId;
	String name;
	ArrayList<GSCityEntity> cities = new ArrayList<GSCityEntity>();
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getDistrictId() {
		return districtId;
	}
	public void setDistrictId(long districtId) {
		this.districtId = districtId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<GSCityEntity> getCities() {
		return cities;
	}
	public void setCities(ArrayList<GSCityEntity> cities) {
		this.cities = cities;
	}
	
}
