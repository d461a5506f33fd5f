/*
 * Plain bean for one gs_search_history row, read and written by GSSearchHistoryEntityDao. Rows
 * come in two kinds: keyword searches with districtId null, and district searches that carry the
 * district and city names.
 */
package com.android.ctrip.gs.model.db;

import java.io.Serializable;

public class GSSearchHistoryEntity implements Serializable {

	/**
	 * Null until the row is inserted; the DAO then sets it to the new row id, and queries sort by
	 * it to list the newest rows first.
	 */
	private Long id;
	private String keyword;
	private Integer districtId;
	private String cityName;
	private String cityEName;
	private Integer countryId;
	
	public GSSearchHistoryEntity() {
	}

	public GSSearchHistoryEntity(Long id) {
		this.id = id;
	}

	public GSSearchHistoryEntity(Long id, String keyword, Integer districtId, String cityName, String cityEName, Integer countryId) {
		this.id = id;
		this.keyword = keyword;
		this.districtId = districtId;
		this.cityName = cityName;
		this.cityEName = cityEName;
		this.countryId = countryId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Integer getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityEName() {
		return cityEName;
	}

	public void setCityEName(String cityEName) {
		this.cityEName = cityEName;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}
}
