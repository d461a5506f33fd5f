/*
 * A located point in degrees with the provider that produced it; the constructor takes longitude
 * before latitude, the reverse of the field order.
 */
package ctrip.android.location;

import java.io.Serializable;

public class Coordinate implements Serializable {
    public double latitude;
    public double longitude;
    public String provider;
    public long elapsedMillis;

    /**
     * Longitude first.
     */
    public Coordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "Coordinate{lat=" + latitude + ", lon=" + longitude + ", provider=" + provider + "}";
    }
}
