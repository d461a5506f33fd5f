/*
 * Static entry points over the CTLocationManager singleton, plus pure coordinate checks. Each
 * cached accessor tolerates a missing manager by returning null, INVALID_VALUE or UNKNOWN instead.
 * The coordinate rules chain: needReverseAddress requires isValidCoordinate and then isOverseas,
 * which is the complement of the isDomestic bounding box.
 */
package ctrip.android.location;

import android.content.Context;
import android.location.LocationManager;

import java.util.HashMap;

/**
 * Static access to the location manager's caches and the coordinate rules.
 */
public class LocationUtil {

    private static final String VERSION = "1.0";
    /**
     * -360 lies outside any real latitude or longitude, so callers can tell a missing cached
     * coordinate from a real one.
     */
    private static final double INVALID_VALUE = -360.0D;

    public static String getVersion() {
        return VERSION;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static GeoAddress getCachedGeoAddress() {
        CTLocationManager manager = CTLocationManager.getInstance();
        return manager != null ? manager.getCachedGeoAddress() : null;
    }

    public static CityModel getCachedCtripCity() {
        CTLocationManager manager = CTLocationManager.getInstance();
        return manager != null ? manager.getCachedCtripCity() : null;
    }

    public static CityModel getCityModel() {
        return getCachedCtripCity();
    }

    /**
     * The coordinate of the cached address, or null.
     */
    public static Coordinate getCachedCoordinate() {
        GeoAddress address = getCachedGeoAddress();
        return address != null ? address.coordinate : null;
    }

    /**
     * The latest coordinate: the cached address's, else the last one located.
     */
    public static Coordinate getCoordinate() {
        CTLocationManager manager = CTLocationManager.getInstance();
        return manager != null ? manager.getLastCoordinate() : null;
    }

    public static double getCachedLatitude() {
        Coordinate coordinate = getCachedCoordinate();
        return coordinate != null ? coordinate.latitude : INVALID_VALUE;
    }

    public static double getCachedLongitude() {
        Coordinate coordinate = getCachedCoordinate();
        return coordinate != null ? coordinate.longitude : INVALID_VALUE;
    }

    public static CTCountryType getCountryType() {
        CTLocationManager manager = CTLocationManager.getInstance();
        return manager != null ? manager.getCountryType() : CTCountryType.UNKNOWN;
    }

    public static boolean isValidCoordinate(Coordinate coordinate) {
        if (coordinate == null) {
            return false;
        }
        // The exact point 0,0 is treated as an unset position, not a real fix.
        if (coordinate.latitude == 0 && coordinate.longitude == 0) {
            return false;
        }
        // Inclusive range check: latitude 90.0 passes and 90.1 fails, and longitude works the same
        // way against 180.
        return Math.abs(coordinate.latitude) <= 90 && Math.abs(coordinate.longitude) <= 180;
    }

    /**
     * Mainland China by its bounding box.
     */
    public static boolean isDomestic(Coordinate coordinate) {
        // Inclusive bounds, and the coordinate must be non-null. Example: latitude 35.7, longitude
        // 139.7 fails the longitude limit of 135.1 and is overseas, while 31.2, 121.5 passes all
        // four tests.
        return coordinate.latitude >= 18.0 && coordinate.latitude <= 53.6
                && coordinate.longitude >= 73.5 && coordinate.longitude <= 135.1;
    }

    public static boolean isOverseas(Coordinate coordinate) {
        return !isDomestic(coordinate);
    }

    /**
     * An overseas address is resolved once more from its coordinate.
     */
    public static boolean needReverseAddress(Coordinate coordinate) {
        // Invalid coordinates return false before isOverseas runs, so a null coordinate never
        // reaches isDomestic.
        return isValidCoordinate(coordinate) && isOverseas(coordinate);
    }

    static void logCost(String event, double startMillis, HashMap<String, String> extendInfo) {
        // Logs the elapsed time in seconds: a start 2500 ms ago logs 2.5. Nothing is logged unless
        // LogUtil2 is enabled.
        LogUtil2.logMetric(event, (System.currentTimeMillis() - startMillis) / 1000.0D, extendInfo);
    }
}
