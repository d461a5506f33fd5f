/*
 * Base of the location sources. A subclass's startLocating gets a coordinate or a failure and
 * reports it through deliverCoordinate or deliverFail. Each delivered coordinate is then sent off
 * for reverse geocoding, so an onGeoAddress follows on the main thread. release clears the
 * callback and the main-thread handler's queue, after which nothing more is reported.
 */
package ctrip.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import ctrip.android.location.CTLocation.CTLocationFailType;

/**
 * One source of coordinates inside a ClientTeam. A client reports a coordinate, then the address
 * Android's Geocoder resolves for it, or a failure; state is kept by the team.
 */
abstract class LocationClient {

    interface LocationClientCallback {
        void onCoordinate(LocationClient client, Coordinate coordinate);

        void onGeoAddress(LocationClient client, GeoAddress geoAddress);

        void onFail(LocationClient client, CTLocationFailType failType);
    }

    /**
     * Shared by all clients and created lazily under the class lock in geocoder().
     */
    private static Geocoder geocoder;

    int state;
    protected final Context context;
    /**
     * Bound to the main looper, so posted callbacks and timeouts run on the main thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected LocationClientCallback callback;

    LocationClient(Context context) {
        this.context = context;
    }

    abstract void startLocating(int timeoutMillis, LocationClientCallback callback);

    /**
     * After release the client reports nothing more.
     */
    void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }

    final void deliverCoordinate(Coordinate coordinate) {
        if (callback != null) {
            callback.onCoordinate(this, coordinate);
        }
        // Checked again because onCoordinate may call release, and a released client then starts
        // no address lookup.
        if (callback != null) {
            resolveAddress(coordinate);
        }
    }

    final void deliverFail(CTLocationFailType failType) {
        if (callback != null) {
            callback.onFail(this, failType);
        }
    }

    /**
     * The geocoder blocks, so it runs on its own thread; the address comes back on the main
     * thread. Without a geocoder result the address carries the coordinate alone.
     */
    private void resolveAddress(final Coordinate coordinate) {
        new Thread("CTLocationGeocoder") {
            @Override
            public void run() {
                // Built before the lookup, so a missing geocoder, an empty result or an exception
                // still yields an address holding only the coordinate.
                final GeoAddress geoAddress = new GeoAddress(coordinate);
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> list = geocoder(context).getFromLocation(coordinate.latitude, coordinate.longitude, 1);
                        if (list != null && !list.isEmpty()) {
                            fill(geoAddress, list.get(0));
                        }
                    }
                } catch (Exception e) {
                    LogUtil2.log("LocationClient geocoder failed:" + e);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if release ran while the lookup was blocking; release
                        // also clears this handler, which removes a post that had not yet run.
                        if (callback != null) {
                            callback.onGeoAddress(LocationClient.this, geoAddress);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * One geocoder serves every client.
     */
    static synchronized Geocoder geocoder(Context context) {
        if (geocoder == null) {
            // Uses the application context, so the shared instance does not keep the caller's own
            // context.
            geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        }
        return geocoder;
    }

    private static void fill(GeoAddress geoAddress, Address address) {
        // Several fields draw on the same Address part: city, l1CityName and address all take the
        // locality, and provinceName and area both take the admin area.
        geoAddress.geoInfo = address;
        geoAddress.countryName = address.getCountryName();
        geoAddress.provinceName = address.getAdminArea();
        geoAddress.l1CityName = address.getLocality();
        geoAddress.l2CityName = address.getSubLocality();
        geoAddress.city = address.getLocality();
        geoAddress.district = address.getSubAdminArea();
        geoAddress.area = address.getAdminArea();
        geoAddress.address = address.getLocality();
        geoAddress.detail = address.getThoroughfare();
        // getMaxAddressLineIndex is -1 when the address has no lines, so this guards
        // getAddressLine(0).
        geoAddress.formattedAddress = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
    }
}
