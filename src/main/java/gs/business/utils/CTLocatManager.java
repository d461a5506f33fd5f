/*
 * Static front for a shared location manager and LocationUtil's cached fix, falling back to a home
 * model and address stored in CacheBean under the "cacheCityModel" group. requestLocation creates
 * the manager from GSContextHolder's application context on first use and starts locating. Most
 * getters call it when LocationUtil has no cached address, then reload the CacheBean entries into
 * the static cachedHomeModel and cachedAddress fields, with isLocationValid choosing which source
 * answers. hasLocation, updateLocation and getLocation use the manager's mock coordinate, so
 * requestLocation must have run first, since locator stays null until then.
 */
package gs.business.utils;

import ctrip.android.location.CTCountryType;

import gs.business.common.CacheBean;
import gs.business.model.GSHomeModel;

import java.math.BigDecimal;

public class CTLocatManager {

	public static final double INVALID_VALUE = -360.0D;
	static ctrip.android.location.CTLocationManager locator;
	public static GSHomeModel cachedHomeModel;
	static ctrip.android.location.GeoAddress cachedAddress;
	/**
	 * Written only through setLocating, which requestLocation calls with false before it starts
	 * locating.
	 */
	public static boolean locating = false;

	public static boolean isLocating() {
		return locating;
	}

	public static void setLocating(boolean locatingFlag) {
		locating = locatingFlag;

	}

	public static boolean hasLocation() {

		return locator.getMockCoordinate() != null;
	}

	// Enables and sets, or disables and clears, the locator's mock coordinate.
	public static void updateLocation(boolean isMatched, double lat, double lon) {

		if (isMatched) {
			locator.setSysMockEnable(true);
			// Arguments go in as (lon, lat), the reverse of this method's parameter order.
			ctrip.android.location.Coordinate coordinate = new ctrip.android.location.Coordinate(lon, lat);
			locator.setMockCoordinate(coordinate);

		} else {
			locator.setSysMockEnable(false);
			locator.setMockCoordinate((ctrip.android.location.Coordinate) null);
		}
	}

	public static ctrip.android.location.Coordinate getLocation() {
		return locator.getMockCoordinate();
	}

	public static boolean isLocationAvailable() {
		try {
		    boolean flag1 = ctrip.android.location.LocationUtil.isLocationEnabled(GSContextHolder.context.getApplicationContext());
		    boolean flag2 = GSNetworkUtil.isNetworkAvailable();
		    // True if either system location is enabled or the network is up; any exception raised
		    // by these checks yields false.
		    return flag1 || flag2;
		} catch (Exception e) {
		     e.printStackTrace();
		    }
		return false;
	}

	public static boolean isLocationValid() {
		boolean valid = false;
		ctrip.android.location.GeoAddress cAddress = ctrip.android.location.LocationUtil.getCachedGeoAddress();
		if (cAddress == null) {
			return valid;
		}
		// The coordinate is only checked once LocationUtil.getCachedGeoAddress() has returned an address.
		valid = isValidCoordinate(ctrip.android.location.LocationUtil.getCachedLatitude(), ctrip.android.location.LocationUtil.getCachedLongitude());
		return valid;
	}
	
	public static boolean isDomestic() {
		// A Domestic country type counts only when a valid cached fix exists as well.
		return isLocationValid()
				&& CTCountryType.Domestic == ctrip.android.location.LocationUtil.getCountryType();
	}
	
	public static CTCountryType getCountryType() {
		// UNKNOWN is returned whenever isLocationValid fails.
		CTCountryType countryType = CTCountryType.UNKNOWN;
		if (isLocationValid()) {
			countryType = ctrip.android.location.LocationUtil.getCountryType();
		}
		return countryType;
	}

	public static boolean isInCurrentDistrict(GSHomeModel model) {
		String currentDistrictName = "";
		// Starts a fix when nothing is cached; the code below reads whatever the caches hold at
		// this moment.
		if (ctrip.android.location.LocationUtil.getCachedGeoAddress() == null) {
			requestLocation(null);
		}
		// Without a valid fix the district name comes from the CacheBean home model, and stays ""
		// if none is stored; with a valid fix it is the cached address's city.
		if (!isLocationValid()) {
			GSHomeModel cacheModel = null;
			if (CacheBean.getValue("cacheCityModel",
					"cacheCityModel") != null) {
				cacheModel = (GSHomeModel) CacheBean.getValue(
						"cacheCityModel", "cacheCityModel");
				cachedHomeModel = cacheModel;
				currentDistrictName = cachedHomeModel.getmDistrictName();
			}
		} else {
			currentDistrictName = ctrip.android.location.LocationUtil.getCachedGeoAddress().city;
		}
		// Names are compared exactly with equals, so case or spacing differences count as a
		// different district.
		return model != null && currentDistrictName != null
				&& model.getmDistrictName().equals(currentDistrictName);
	}

	public static boolean isValidCoordinate(double lat, double lon) {

		// BigDecimal built from a double is exact, so only a true (0.0, 0.0) pair is rejected,
		// with -0.0 also counting as zero; (0.0, 10.0) passes.
		if (new BigDecimal(lat).equals(new BigDecimal(0))
				&& new BigDecimal(lon).equals(new BigDecimal(0))) {
			return false;
		}

		// Out-of-range check in degrees: latitude 90.5 or longitude -180.1 fails, while exactly 90
		// or 180 passes.
		if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			return false;
		}
		return true;
	}

	public static long getDistrictId() {
		requestLocation(null);
		// Refreshes cachedHomeModel from CacheBean; when nothing is stored the previous static
		// value is kept, and the result is 0 if there has never been one.
		if (CacheBean.getValue("cacheCityModel",
				"cacheCityModel") != null) {
			cachedHomeModel = (GSHomeModel) CacheBean.getValue(
					"cacheCityModel", "cacheCityModel");
		}
		if (!isLocationValid()) {

			return cachedHomeModel != null ? cachedHomeModel
					.getmDistrictId() : 0;
		} else {

			return cachedHomeModel != null ? cachedHomeModel
					.getmDistrictId() : 0;
		}
	}

	public static boolean isOverseas(GSHomeModel model) {
		// Overseas is simply the negation of the model's mIsChina flag.
		return !model.mIsChina;
	}

	public static boolean isInChina() {
		if (ctrip.android.location.LocationUtil.getCachedGeoAddress() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheCityModel") != null) {
			cachedHomeModel = (GSHomeModel) CacheBean.getValue(
					"cacheCityModel", "cacheCityModel");
		}

		// Without a valid fix the stored home model decides; with one, the model is derived from
		// getCachedAddress, which prefers the CacheBean address over LocationUtil's.
		if (!isLocationValid()) {
			return cachedHomeModel != null ? !isOverseas(cachedHomeModel)
					: false;
		} else {
			GSHomeModel model = GSHomeModel
					.getHomeModelFromAddress(getCachedAddress());
			return model == null ? false : !isOverseas(model);
		}

	}

	public static GSHomeModel findHomeModelById(Long id) {
		return GSHomeModel.getHomeModelById(id);
	}

	public static double getLatitude() {

		if (ctrip.android.location.LocationUtil.getCachedGeoAddress() == null) {
			requestLocation(null);
		}
		// Reads the "cacheAddress" entry of the same CacheBean group; a value loaded once stays in
		// cachedAddress even if the entry is later gone.
		if (CacheBean.getValue("cacheCityModel",
				"cacheAddress") != null) {
			cachedAddress = (ctrip.android.location.GeoAddress) CacheBean.getValue(
					"cacheCityModel", "cacheAddress");
		}
		// A cached address takes priority over the cached latitude.
		return cachedAddress != null ? cachedAddress.getLatitude() : ctrip.android.location.LocationUtil.getCachedLatitude();
	}

	public static double getLongitude() {

		if (ctrip.android.location.LocationUtil.getCachedGeoAddress() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheAddress") != null) {
			cachedAddress = (ctrip.android.location.GeoAddress) CacheBean.getValue(
					"cacheCityModel", "cacheAddress");
		}
		// A cached address takes priority over the cached longitude.
		return cachedAddress != null ? cachedAddress.getLongitude() : ctrip.android.location.LocationUtil.getCachedLongitude();
	}

	public static ctrip.android.location.GeoAddress getCachedAddress() {

		if (ctrip.android.location.LocationUtil.getCachedGeoAddress() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheAddress") != null) {
			cachedAddress = (ctrip.android.location.GeoAddress) CacheBean.getValue(
					"cacheCityModel", "cacheAddress");
		}
		// Tries the cached address first, then LocationUtil.getCachedGeoAddress() unless its city is "Unknown", otherwise null.
		if (cachedAddress != null) {
			return cachedAddress;
		} else {
			if (ctrip.android.location.LocationUtil.getCachedGeoAddress() != null) {
				if (!ctrip.android.location.LocationUtil.getCachedGeoAddress().city.equals("Unknown")) {
					return ctrip.android.location.LocationUtil.getCachedGeoAddress();
				}
			}
			return null;
		}
	}

	public static GSHomeModel getCachedHomeModel() {
		if (ctrip.android.location.LocationUtil.getCachedGeoAddress() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheCityModel") != null) {
			cachedHomeModel = (GSHomeModel) CacheBean.getValue(
					"cacheCityModel", "cacheCityModel");
		}
		// Returns the freshly loaded or previously held static model, or null when neither exists.
		if (cachedHomeModel != null) {
			return cachedHomeModel;
		} else {

			return null;
		}

	}

	public static GSHomeModel findHomeModelByName(String name) {
		return GSHomeModel.getHomeModelByName(name);
	}

	/**
	 * Each call wraps iLocalCallBack, which the getters in this class pass as null, in a new
	 * LocalLocationCallBack; locator is created once and then reused.
	 */
	public static void requestLocation(IGSLocalCallBack iLocalCallBack) {
		if (locator == null) {
			locator = ctrip.android.location.CTLocationManager.getInstance(GSContextHolder.context
					.getApplicationContext());
		}
		setLocating(false);
		locator.startLocating(new LocalLocationCallBack(iLocalCallBack));
	}



}
