/*
 * Callback base for callers of the location manager: every method is an empty default, so a
 * subclass overrides only the events it needs.
 */
package ctrip.android.location;

import ctrip.android.location.CTLocation.CTLocationFailType;

public class LocationListener {

    public void onCoordinate(Coordinate coordinate) {
    }

    public void onGeoAddress(GeoAddress geoAddress) {
    }

    public void onFail(CTLocationFailType failType) {
    }

    public void onCityModel(CityModel cityModel) {
    }

}
