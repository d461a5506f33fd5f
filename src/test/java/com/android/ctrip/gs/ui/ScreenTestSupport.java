package com.android.ctrip.gs.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.util.List;
import java.util.concurrent.Callable;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import gs.business.model.db.GSDBManager;
import gs.business.view.GSCommonActivity;

import org.robolectric.Robolectric;

/**
 * Test support for the app's screens: opens a page the way the program does (GSCommonActivity.start
 * from a caller activity), lists the texts a screen shows, waits on the main looper with its clock
 * running (the screens post delayed work), places the device and signs in a member.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /**
     * Puts the device at lat/lon (GPS on, permission granted) with city as the geocoder's answer,
     * the way the host's Android would report it.
     */
    public static void deviceAt(double lat, double lon, String city) {
        deviceAt(lat, lon, city, city);
    }

    /** As deviceAt, the geocoder naming the place with the address line line. */
    public static void deviceAt(double lat, double lon, String line, String city) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(location);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        address.setLocality(city);
        address.setAdminArea(city);
        address.setCountryName("中国");
        address.setAddressLine(0, line);
        try {
            // The geocoder the location client asks (one per process).
            java.lang.reflect.Method geocoder = Class.forName("ctrip.android.location.LocationClient").getDeclaredMethod("geocoder", android.content.Context.class);
            geocoder.setAccessible(true);
            shadowOf((android.location.Geocoder) geocoder.invoke(null, app)).setFromLocation(java.util.Collections.singletonList(address));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Forgets the device location deviceAt set up and the city the app located from it (the
     * location client, its geocoder and the app's cached city), so later tests start clean.
     */
    public static void resetDevice() {
        try {
            clear("ctrip.android.location.CTLocationManager", "instance");
            clear("ctrip.android.location.LocationClient", "geocoder");
            clear("gs.business.utils.CTLocatManager", "locator");
            clear("gs.business.utils.CTLocatManager", "cachedHomeModel");
            clear("gs.business.utils.CTLocatManager", "cachedAddress");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        gs.business.common.CacheBean.remove("cacheCityModel");
        gs.business.utils.CTLocatManager.locating = false;
    }

    private static void clear(String type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts fragmentClass through GSCommonActivity.start and returns the created host. */
    public static GSCommonActivity openPage(Class<?> fragmentClass, Bundle args) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GSCommonActivity.start(caller, fragmentClass, args);
        return startNext(caller, GSCommonActivity.class);
    }

    /** Creates the activity the given one started last. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page (fragment class name) and arguments of the GSCommonActivity that from started last. */
    public static Bundle nextPage(Activity from, String fragmentClass) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !GSCommonActivity.class.getName().equals(intent.getComponent().getClassName())
                || !fragmentClass.equals(intent.getStringExtra("KEY_FRAGMENT_CLASS"))) {
            throw new AssertionError("expected page " + fragmentClass + ", got " + (intent == null ? null : intent.getExtras()));
        }
        Bundle args = intent.getBundleExtra("KEY_FRAGMENT_ARGS");
        return args == null ? new Bundle() : args;
    }

    /** The text of the last toast the app showed (its own toast layout included), or null. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> shown = texts(toast.getView());
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Taps the shown row of list that shows text, as the user's tap would. */
    public static void tapRow(android.widget.AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + "; shown: " + texts(list));
    }

    /** The texts of all shown TextViews under root, in tree order. */
    public static List<String> texts(View root) {
        return com.android.ctrip.gs.ui.profile.ProfileTestSupport.texts(root);
    }

    /** True when a shown text under root contains text. */
    public static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls view into its window as the user would; true when it is then shown there with a height. */
    public static boolean onScreen(View view) {
        // what loads meanwhile lays out first; then the view is scrolled to at once
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Runs the main looper, its clock moving on, until the screen under root shows text, up to 10 s. */
    public static void awaitText(final View root, final String text) throws Exception {
        try {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shows(root, text);
                }
            }, "\"" + text + "\" on screen");
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root));
        }
    }

    public static void await(Callable<Boolean> done, String what) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 10 s for " + what);
            }
            // Real time passes for the stand-in's answers; the app's delayed tasks see it too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The app locates the device as it does at its start, so it knows the current city. */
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
        resetDevice();
        java.lang.reflect.Field lastClick = gs.business.utils.CheckDoubleClick.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // the preferences helper keeps the first test's preferences for good: the next test gets its own
        java.lang.reflect.Field prefs = gs.business.common.GSPreferencesHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        CTLoginSessionCache.getInstance(app).setLoginStatus(CTLoginConfig.LoginStatusEnum.LogOUT);
    }
}
