/*
 * Holds one city choice for the destination home screen and builds it from the local city
 * database. Static helpers delegate to the GSDBManager singleton to save and read city history,
 * check a country for other cities, and look a city up by id or by name search. fromThirdParty
 * chains name searches over a geocoded address. Instances are plain mutable holders, and selected
 * is set true when the city's country id is 1 or lower.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import com.android.ctrip.gs.model.db.GSCityEntity;
import com.android.ctrip.gs.model.db.GSCityHistoryEntity;
import com.android.ctrip.gs.model.db.GSDBManager;
import com.android.ctrip.gs.ui.util.GSStringHelper;

import ctrip.android.location.CTGeoAddress;

import java.io.Serializable;
import java.util.List;

public class GSHomeModel implements Serializable {
	
	private static final long serialVersionUID = 3275337522271495461L;
	
	public long cityId;
	public HomeType homeType;
	public String name;
	public String englishName;
	public boolean selected;
	
	public static void saveHistory(Integer cityId, String cityName,String cityEName, boolean isCurrent){
		// A current city is saved with 0 as the last argument and any other city with 10000.
		GSDBManager.getInstance().saveCityHistory(cityId, cityName,cityEName, isCurrent? 0 :10000);
	}
	
	public static List<GSCityHistoryEntity> getCityHistory(){
		return GSDBManager.getInstance().getCityHistories();
	}
	
	public static GSHomeModel fromCityId(Long cityId){
		// A missing row leaves homeModel null, so callers must handle a null result.
		GSCityEntity cityEntity = GSDBManager.getInstance().getCityById(cityId);
        GSHomeModel homeModel = null;
		if (cityEntity != null) {
            homeModel = new GSHomeModel();
            homeModel.setCityId(cityEntity.getDistrictId());
			homeModel.setName(cityEntity.getCityName());
			homeModel.setEnglishName(cityEntity.getCityEName());
			// Unboxing the country id means a null id throws; otherwise, for example, id 1 gives
			// true and id 2 gives false.
			homeModel.setSelected(cityEntity.getCountryId().intValue() <= 1 );
        }
		return homeModel;
	}
	
	public static boolean hasCity(Long countryId){
		return GSDBManager.getInstance().hasOtherCityInCountry(countryId);
	}
	
	public static GSHomeModel fromCityName(String cityName){
		List<GSCityEntity> list = GSDBManager.getInstance().searchCities(cityName);
		GSHomeModel homeModel = null;
		// Only the first search hit is used; an empty result list gives null.
		if(list.size()>0){
			GSCityEntity cityEntity = list.get(0);
			homeModel = new GSHomeModel();
			homeModel.setCityId(cityEntity.getDistrictId());
			homeModel.setName(cityEntity.getCityName());
			homeModel.setEnglishName(cityEntity.getCityEName());
			homeModel.setSelected(cityEntity.getCountryId().intValue() <= 1 );
		}
		return homeModel;
	}
	
	/** Tries the city, then the province, then the country name until a known city is found. */
	public static GSHomeModel fromThirdParty(CTGeoAddress address){
		if(address != null){
			GSHomeModel homeModel = null;
			String cityEnName = address.city;
			if(!GSStringHelper.isNullOrEmpty(cityEnName)){
				homeModel = fromCityName(cityEnName);
			}
			// Falls back to the province when the city gave no match or a match with district id
			// 0; the country step below repeats the same test.
			if( (homeModel == null || homeModel.getCityId() == 0) && !GSStringHelper.isNullOrEmpty(address.province)){
				homeModel = fromCityName(address.province);
			}
			if( (homeModel == null || homeModel.getCityId() == 0) && !GSStringHelper.isNullOrEmpty(address.country)){
				homeModel = fromCityName(address.country);
			}
			// A match with id 0 is discarded, so the caller gets null rather than a city without
			// an id.
			if(homeModel != null && homeModel.cityId!=0){
				return homeModel;
			}
		}
		return null;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public HomeType getHomeType() {
		return homeType;
	}

	public void setHomeType(HomeType homeType) {
		this.homeType = homeType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The int passed to each constant is not stored, so the constants carry only their name and
	 * order.
	 */
	public enum HomeType {
		LONGLIVE(0), INTRAVELING(1), BEFORETRIP(2),ISCOUNTRY(3);
		HomeType(int orgin) {
		}

	};
	
}
