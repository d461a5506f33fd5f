package com.android.ctrip.gs.ui;

import android.app.Application;
import android.view.View;

import com.android.ctrip.gs.ui.dest.P5bScreens;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import gs.business.model.db.GSDBManager;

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
        P5bScreens.deviceAt(lat, lon, line, city);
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

    /**
     * What deviceAt and signedIn left behind in static state is undone, so later tests start clean;
     * so is the last accepted tap (the double-tap guard keeps it statically, and the test clock
     * starts over in each test), and the preferences helper.
     */
    public static void reset(Application app) throws Exception {
        P5bScreens.resetDevice();
        java.lang.reflect.Field lastClick = gs.business.utils.CheckDoubleClick.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // the preferences helper keeps the first test's preferences for good: the next test gets its own
        java.lang.reflect.Field prefs = gs.business.common.GSPreferencesHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        CTLoginSessionCache.getInstance(app).setLoginStatus(CTLoginConfig.LoginStatusEnum.LogOUT);
    }

    /** Runs the main looper, its clock advancing, until done holds, up to 10 s. */
    public static void await(Callable<Boolean> done, String what) throws Exception {
        P5bScreens.await(done, what);
    }

    public static void awaitText(final View root, final String text) throws Exception {
        P5bScreens.awaitText(root, text);
    }
}
