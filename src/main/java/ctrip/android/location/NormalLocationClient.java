/*
 * Gets one coordinate from the GPS and network providers, then stops listening. startLocating
 * checks each enabled provider's last known fix and registers for updates. A fresh enough fix is
 * delivered at once; otherwise the first update or the timeout ends the attempt. Every ending path
 * calls stopUpdates, so the listener is unregistered.
 */
package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import ctrip.android.location.CTLocation.CTLocationFailType;

/**
 * The normal location client: Android's LocationManager, GPS and network providers. A recent last
 * known fix answers at once; otherwise the first update wins, or the timeout fails the client.
 */
class NormalLocationClient extends LocationClient implements android.location.LocationListener {

    /**
     * Two minutes: an older last known fix is ignored, for example one taken 3 minutes ago.
     */
    private static final long LAST_FIX_VALID_MILLIS = 120000L;
    private LocationManager locationManager;

    NormalLocationClient(Context context) {
        super(context);
    }

    @Override
    void startLocating(int timeoutMillis, LocationClientCallback callback) {
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean requested = false;
        try {
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = locationManager.getLastKnownLocation(provider);
                // Among fresh fixes the newest wins: a GPS fix 90 s old loses to a network fix 10
                // s old.
                if (last != null && System.currentTimeMillis() - last.getTime() <= LAST_FIX_VALID_MILLIS
                        && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                // Updates are requested even when a fresh fix is found, and onLocationChanged
                // removes them again right after the loop.
                locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                requested = true;
            }
            if (best != null) {
                onLocationChanged(best);
                return;
            }
        } catch (SecurityException e) {
            LogUtil2.log("LocationClient no permission:" + e);
            // A permission failure counts as no request made, so it fails at once, just like
            // having no enabled provider.
            requested = false;
        }
        if (!requested) {
            stopUpdates();
            deliverFail(CTLocationFailType.CTLocationFailTypeCoordinate);
            return;
        }
        // Reached only with at least one provider registered and no fresh fix; onLocationChanged
        // cancels this timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopUpdates();
                deliverFail(CTLocationFailType.CTLocationFailTypeCoordinate);
            }
        }, timeoutMillis);
    }

    private void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    void release() {
        stopUpdates();
        super.release();
    }

    @Override
    public void onLocationChanged(Location location) {
        stopUpdates();
        // Cancels the pending timeout, so a located client is not failed afterwards.
        handler.removeCallbacksAndMessages(null);
        Coordinate coordinate = new Coordinate(location.getLongitude(), location.getLatitude());
        coordinate.provider = location.getProvider();
        deliverCoordinate(coordinate);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
