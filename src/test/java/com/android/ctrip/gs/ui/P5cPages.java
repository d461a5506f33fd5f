package com.android.ctrip.gs.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.android.ctrip.gs.ui.dest.P5bScreens;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import gs.business.model.db.GSDBManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Test support for the P5c screens: the device location, a signed-in member, and waiting on the
 * main looper with its clock running (the screens post delayed work).
 */
public final class P5cPages {

    private P5cPages() {
    }

    /**
     * The device reports this GPS position, as a run sets it on Android's LocationManager, and the
     * device geocoder names it with the given address line and city.
     */
    public static void deviceAt(Application app, double lat, double lon, String line, String city) throws Exception {
        // the location classes keep their clients in static fields: a fresh start for each test
        P5bScreens.resetDevice();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        address.setLocality(city);
        java.lang.reflect.Method geocoder = Class.forName("ctrip.android.location.LocationClient")
                .getDeclaredMethod("geocoder", android.content.Context.class);
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.invoke(null, app)).setFromLocation(Collections.singletonList(address));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** The app locates the device as it does at its start (J106), so it knows the current city. */
    public static void locate() throws Exception {
        final boolean[] done = {false};
        gs.business.utils.CTLocatManager.requestLocation(new gs.business.utils.IGSLocalCallBack() {
            @Override
            public void onLocationSuccess(gs.business.model.GSHomeModel city, ctrip.android.location.GeoAddress address) {
                done[0] = true;
            }

            @Override
            public void onLocationFailed(ctrip.android.location.CTLocation.CTLocationFailType failType) {
                done[0] = true;
            }
        });
        await(() -> done[0], "the device located");
    }

    /** A member of the stand-in's seed signed in (U1001, 爱丽丝). */
    public static void signedIn(Application app) {
        UserInfoViewModel user = new UserInfoViewModel();
        user.userID = "U1001";
        user.nickName = "爱丽丝";
        user.authentication = "AUTH-1001";
        GSDBManager.getInstance().saveUserInfo(user);
        CTLoginSessionCache.getInstance(app).setLoginStatus(CTLoginConfig.LoginStatusEnum.MemberLogin);
    }

    /** What deviceAt and signedIn left behind in static state is undone, so later tests start clean. */
    public static void reset(Application app) {
        P5bScreens.resetDevice();
        CTLoginSessionCache.getInstance(app).setLoginStatus(CTLoginConfig.LoginStatusEnum.LogOUT);
    }

    /** Runs the main looper, its clock advancing, until done holds, up to 10 s. */
    public static void await(Callable<Boolean> done, String what) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 10 s for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static void awaitText(final View root, final String text) throws Exception {
        await(() -> P5bScreens.texts(root).contains(text), "\"" + text + "\" on screen; shown: " + P5bScreens.texts(root));
    }
}
