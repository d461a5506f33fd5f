/*
 * Static facade over the location library. requestLocation creates a single LocationManager
 * lazily, and setLocation can pin it to a fixed coordinate. The other getters read the library's
 * cached address, latitude, longitude and region, and fall back to values stored in CacheBean
 * under the key cacheCityModel. Several getters start a new locating pass when no address is
 * cached, then read the cache immediately without waiting for the callback. hasLocation,
 * setLocation and getLocation use locator directly, so requestLocation, or a getter that triggers
 * it, must run first.
 */
package com.android.ctrip.gs.ui.common;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeModel;
import com.android.ctrip.gs.ui.util.GSNetworkStateChecker;

import ctrip.android.location.Address;
import ctrip.android.location.Coordinate;
import ctrip.android.location.LocationManager;
import ctrip.android.location.LocationRegion;
import ctrip.android.location.LocationUtil;

import java.math.BigDecimal;

public class CTLocatManager {

	static LocationManager locator;
	
	/**
	 * Last city model copied from CacheBean; it keeps its old value when the cache entry is gone.
	 */
	static GSHomeModel cityModel;

	static Address address;
	
	public static boolean locating = false;

	public static final double INVALID_COORDINATE = -360d;

	public static boolean isLocating() {
		return locating;
	}

	public static void setLocating(boolean locating) {
		CTLocatManager.locating = locating;
	}

	public static boolean hasLocation() {
		return locator.getCoordinate() == null ? false : true;
	}

	public static void setLocation(boolean result, double latitude, double longitude) {
		if (result) {
			locator.setUseFixedCoordinate(true);
			// Coordinate takes longitude first, the reverse of this method's parameter order.
			Coordinate cl = new Coordinate(longitude, latitude);
			locator.setCoordinate(cl);
		} else {
			locator.setUseFixedCoordinate(false);
			locator.setCoordinate(null);
		}
		// After pinning or unpinning, a new locating pass is started with a NoOpLocalCallBack.
		refreshLocation();
	}

	public static Coordinate getLocation() {
		return locator.getCoordinate();
	}

	public static boolean isNetworkAvailable() {
		boolean retVal = false;
		try {
			boolean serviceAvailable = LocationUtil.isNetworkAvailable(GSApplication.getInstance().getApplicationContext());
			boolean networkConnected = GSNetworkStateChecker.isNetworkConnected();
			// Either check alone is enough; an exception in them yields false.
			if (serviceAvailable || networkConnected)
				retVal = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	public static boolean hasValidLocation() {
		if (LocationUtil.getCachedAddress() == null) {
			return false;
		}
		return isValidCoordinate(LocationUtil.getCachedLatitude(), LocationUtil.getCachedLongitude());
	}

	public static boolean isDomesticLocation() {
		return hasValidLocation()
				&& LocationRegion.Domestic == LocationUtil.getCachedRegion();
	}

	public static LocationRegion getRegionType() {
		LocationRegion retVal = LocationRegion.UNKNOWN;
		if (hasValidLocation()) {
			retVal = LocationUtil.getCachedRegion();
		}
		return retVal;
	}

	public static boolean isCurrentCity(GSHomeModel cityModel) {
		String cityName = "";
		if (LocationUtil.getCachedAddress() == null) {
			requestLocation(null);
		}
		// Without a valid cached location, the city name comes from the CacheBean city model, or
		// stays empty when none is stored.
		if(!CTLocatManager.hasValidLocation()){
			if(CacheBean.get("cacheCityModel", "cacheCityModel") != null){
				CTLocatManager.cityModel = (GSHomeModel) CacheBean.get("cacheCityModel", "cacheCityModel");
				cityName = CTLocatManager.cityModel.getName();
			}
		}else{
			cityName = LocationUtil.getCachedAddress().cityName;
		}
		// Names are compared exactly; an empty name only matches a model whose name is empty.
		return cityModel != null && cityName != null
				&& cityModel.getName().equals(cityName);
	}

	public static boolean isValidCoordinate(double lat, double lng) {
		// A BigDecimal built from each double compares exact values, so only lat and lng both
		// exactly zero are rejected: (0, 0) is invalid, (0, 0.0001) is valid, and (91, 10) fails
		// the range check.
		if (new BigDecimal(lat).equals(new BigDecimal(0))
				&& new BigDecimal(lng).equals(new BigDecimal(0)))
			return false;
		if (Math.abs(lat) > 90d || Math.abs(lng) > 180d)
			return false;
		return true;
	}

	public static long getCityId() {
		requestLocation(null);
		if(CacheBean.get("cacheCityModel", "cacheCityModel") != null){
			CTLocatManager.cityModel = (GSHomeModel) CacheBean.get("cacheCityModel", "cacheCityModel");
		}
		
		if (!CTLocatManager.hasValidLocation()) {
			return cityModel != null ? cityModel.getCityId()
					: 0l;
		} else {
			return cityModel != null ? cityModel.getCityId()
					: 0l;
		}
	}

	public static boolean isCityVisible(GSHomeModel cityModel) {
		// XOR with true negates the flag: a selected city is not visible, an unselected one is.
		return cityModel.selected ^ true;
	}

	public static boolean isLocalCityAvailable() {
		if (LocationUtil.getCachedAddress() == null) {
			requestLocation(null);
		}
		if(CacheBean.get("cacheCityModel", "cacheCityModel") != null){
			CTLocatManager.cityModel = (GSHomeModel) CacheBean.get("cacheCityModel", "cacheCityModel");
		}
		
		if (!CTLocatManager.hasValidLocation()) {
			return cityModel == null ? false : isCityVisible(cityModel);
		} else {
			// With a valid location, the answer comes from a model built from getAddress, which
			// may prefer the CacheBean address.
			GSHomeModel localCity = GSHomeModel.fromThirdParty(getAddress());
			return localCity == null ? false : isCityVisible(localCity);
		}
	}

	public static GSHomeModel findCityModel(Long cityId) {
		return GSHomeModel.fromCityId(cityId);
	}

	public static double getLatitude() {
		if (LocationUtil.getCachedAddress() == null) {
			requestLocation(null);
		}
		if(CacheBean.get("cacheCityModel", "cacheAddress") != null){
			CTLocatManager.address = (Address) CacheBean.get("cacheCityModel", "cacheAddress");
		}
		// An address stored in CacheBean wins over the library's cached latitude.
		return address != null ? address.getLatitude() : LocationUtil.getCachedLatitude();
	}

	public static double getLongitude() {
		if (LocationUtil.getCachedAddress() == null) {
			requestLocation(null);
		}
		if(CacheBean.get("cacheCityModel", "cacheAddress") != null){
			CTLocatManager.address = (Address) CacheBean.get("cacheCityModel", "cacheAddress");
		}
		return address != null ? address.getLongitude() : LocationUtil.getCachedLongitude();
	}

	public static Address getAddress() {
		if (LocationUtil.getCachedAddress() == null) {
			requestLocation(null);
		}
		if(CacheBean.get("cacheCityModel", "cacheAddress") != null){
			CTLocatManager.address = (Address) CacheBean.get("cacheCityModel", "cacheAddress");
		}			
		// Null when neither source has an address, or when the cached city name is the literal
		// Unknown.
		return address != null ? address :
			(LocationUtil.getCachedAddress() != null && !LocationUtil.getCachedAddress().cityName.equals("Unknown")) ? LocationUtil.getCachedAddress() : null;
	}

	public static GSHomeModel getCurrentCity() {
		if (LocationUtil.getCachedAddress() == null) {
			requestLocation(null);
		}
		if(CacheBean.get("cacheCityModel", "cacheCityModel") != null){
			CTLocatManager.cityModel = (GSHomeModel) CacheBean.get("cacheCityModel", "cacheCityModel");
		}
		return cityModel != null ? cityModel : null;
	}

	public static GSHomeModel findCityModelByName(String cityName) {
		return GSHomeModel.fromCityName(cityName);
	}

	public static void refreshLocation() {
		requestLocation(new NoOpLocalCallBack());
	}

	public static void requestLocation(final IGSLocalCallBack callBack) {
		if (null == locator)
			locator = LocationManager.getInstance(GSApplication.getInstance()
					.getApplicationContext());
		setLocating(false);
		// callBack may be null, as the getters pass it; it is wrapped in a LocalCallBackAdapter
		// before locating starts.
		locator.startLocating(new LocalCallBackAdapter(callBack));
	}
}
