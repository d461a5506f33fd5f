package gs.business.utils;

import ctrip.android.location.CTCountryType;

import gs.business.common.CacheBean;
import gs.business.model.GSHomeModel;

import java.math.BigDecimal;

public class CTLocatManager {

	public static final double INVALID_VALUE = -360.0D;
	static ctrip.android.location.m locator;
	public static GSHomeModel cachedHomeModel;
	static ctrip.android.location.h cachedAddress;
	public static boolean locating = false;

	public static boolean isLocating() {
		return locating;
	}

	public static void setLocating(boolean locatingFlag) {
		locating = locatingFlag;

	}

	public static boolean hasLocation() {

		// Relies on requestLocation having already created locator.
		return locator.e() != null;
	}

	// Enables and sets, or disables and clears, the locator's mock coordinate.
	public static void updateLocation(boolean isMatched, double lat, double lon) {

		if (isMatched) {
			locator.b(true);
			// The constructor takes longitude first, the reverse of this method's parameters.
			ctrip.android.location.f coordinate = new ctrip.android.location.f(lon, lat);
			locator.a(coordinate);

		} else {
			locator.b(false);
			locator.a((ctrip.android.location.f) null);
		}
	}

	public static ctrip.android.location.f getLocation() {
		return locator.e();
	}

	public static boolean isLocationAvailable() {
		try {
		    // Either check passing is enough, and any exception counts as unavailable.
		    boolean flag1 = ctrip.android.location.r.a(GSContextHolder.context.getApplicationContext());
		    boolean flag2 = GSNetworkUtil.isNetworkAvailable();
		    return flag1 || flag2;
		} catch (Exception e) {
		     e.printStackTrace();
		    }
		return false;
	}

	public static boolean isLocationValid() {
		boolean valid = false;
		ctrip.android.location.h cAddress = ctrip.android.location.r.b();
		if (cAddress == null) {
			return valid;
		}
		// The coordinate is only checked once r.b() has returned an address.
		valid = isValidCoordinate(ctrip.android.location.r.d(), ctrip.android.location.r.e());
		return valid;
	}
	
	public static boolean isDomestic() {
		return isLocationValid()
				&& CTCountryType.Domestic == ctrip.android.location.r.f();
	}
	
	public static CTCountryType getCountryType() {
		CTCountryType countryType = CTCountryType.UNKNOWN;
		if (isLocationValid()) {
			countryType = ctrip.android.location.r.f();
		}
		return countryType;
	}

	public static boolean isInCurrentDistrict(GSHomeModel model) {
		// Stays empty when nothing is cached and the location is invalid.
		String currentDistrictName = "";
		if (ctrip.android.location.r.b() == null) {
			requestLocation(null);
		}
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
			currentDistrictName = ctrip.android.location.r.b().d;
		}
		// Always false for a null model or a null district name.
		return model != null && currentDistrictName != null
				&& model.getmDistrictName().equals(currentDistrictName);
	}

	public static boolean isValidCoordinate(double lat, double lon) {

		// BigDecimal(double) is exact, so only exactly (0, 0) is rejected, while (0, 5) passes.
		// NaN or infinity makes BigDecimal throw NumberFormatException.
		if (new BigDecimal(lat).equals(new BigDecimal(0))
				&& new BigDecimal(lon).equals(new BigDecimal(0))) {
			return false;
		}

		// The bounds are inclusive: (90, 180) is valid and (90.1, 0) is not.
		if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			return false;
		}
		return true;
	}

	public static long getDistrictId() {
		// Returns 0 when no city model is cached.
		requestLocation(null);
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
		return !model.mIsChina;
	}

	public static boolean isInChina() {
		if (ctrip.android.location.r.b() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheCityModel") != null) {
			cachedHomeModel = (GSHomeModel) CacheBean.getValue(
					"cacheCityModel", "cacheCityModel");
		}

		if (!isLocationValid()) {
			return cachedHomeModel != null ? isOverseas(cachedHomeModel)
					: false;
		} else {
			GSHomeModel model = GSHomeModel
					.getHomeModelFromAddress(getCachedAddress());
			return model == null ? false : isOverseas(model);
		}

	}

	public static GSHomeModel findHomeModelById(Long id) {
		return GSHomeModel.getHomeModelById(id);
	}

	public static double getLatitude() {

		if (ctrip.android.location.r.b() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheAddress") != null) {
			cachedAddress = (ctrip.android.location.h) CacheBean.getValue(
					"cacheCityModel", "cacheAddress");
		}
		// A cached address takes priority over r.d().
		return cachedAddress != null ? cachedAddress.a() : ctrip.android.location.r.d();
	}

	public static double getLongitude() {

		if (ctrip.android.location.r.b() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheAddress") != null) {
			cachedAddress = (ctrip.android.location.h) CacheBean.getValue(
					"cacheCityModel", "cacheAddress");
		}
		// A cached address takes priority over r.e().
		return cachedAddress != null ? cachedAddress.b() : ctrip.android.location.r.e();
	}

	public static ctrip.android.location.h getCachedAddress() {

		if (ctrip.android.location.r.b() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheAddress") != null) {
			cachedAddress = (ctrip.android.location.h) CacheBean.getValue(
					"cacheCityModel", "cacheAddress");
		}
		// Tries the cached address first, then r.b() unless its d is "Unknown", otherwise null.
		if (cachedAddress != null) {
			return cachedAddress;
		} else {
			if (ctrip.android.location.r.b() != null) {
				if (!ctrip.android.location.r.b().d.equals("Unknown")) {
					return ctrip.android.location.r.b();
				}
			}
			return null;
		}
	}

	public static GSHomeModel getCachedHomeModel() {
		if (ctrip.android.location.r.b() == null) {
			requestLocation(null);
		}
		if (CacheBean.getValue("cacheCityModel",
				"cacheCityModel") != null) {
			cachedHomeModel = (GSHomeModel) CacheBean.getValue(
					"cacheCityModel", "cacheCityModel");
		}
		if (cachedHomeModel != null) {
			return cachedHomeModel;
		} else {

			return null;
		}

	}

	public static GSHomeModel findHomeModelByName(String name) {
		return GSHomeModel.getHomeModelByName(name);
	}

	public static void requestLocation(IGSLocalCallBack iLocalCallBack) {
		// Created once, from the application context, and reused by later requests.
		if (locator == null) {
			locator = ctrip.android.location.m.a(GSContextHolder.context
					.getApplicationContext());
		}
		// Resets the flag before every new request.
		setLocating(false);
		locator.a(new LocalLocationCallBack(iLocalCallBack));
	}



}
