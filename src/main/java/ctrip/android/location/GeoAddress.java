/*
 * Holds a coordinate and the address names resolved for it; every name stays null until a geocoder
 * result fills it in.
 */
package ctrip.android.location;

import java.io.Serializable;

/**
 * A coordinate with the address it was resolved to.
 */
public class GeoAddress implements Serializable {
    public Coordinate coordinate;
    public String formattedAddress;
    public String address;
    public String countryName;
    public String provinceName;
    public String l1CityName;
    public String l2CityName;
    public String city;
    public String district;
    public String area;
    public String detail;
    /**
     * Holds the raw Address the geocoder returned, when one was found.
     */
    public Object geoInfo;
    public long elapsedMillis;

    public GeoAddress(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Requires a non-null coordinate, since both accessors read it directly.
     */
    public double getLatitude() {
        return coordinate.latitude;
    }

    public double getLongitude() {
        return coordinate.longitude;
    }

    @Override
    public String toString() {
        return "GeoAddress{" + coordinate + ", address=" + formattedAddress + ", city=" + city + "}";
    }
}
