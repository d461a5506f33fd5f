/*
 * Collects device facts for the app: pixel conversion and screen metrics from
 * GSContextHolder.context, a heap-based device level, the package's version, and identifiers. The
 * many dp-to-px overloads all end in dipToPxByMetrics, so the rounding lives in one place. Ids
 * come in layers: getDeviceId prefers the system ANDROID_ID and falls back to a random UUID kept
 * in GSPreferencesHelper. The client id is the value stored under "clientId", and its callback
 * form substitutes that UUID while the value is empty. getDeviceInfo joins these into multi-line
 * text.
 */
package gs.business.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

import gs.business.model.api.GSApiManager;
import gs.business.utils.GSContextHolder;
import gs.business.utils.ICallBack;

/**
 * Screen sizes and unit conversions, app version, and the ids of this device and install.
 */
public class GSDeviceHelper {

    /**
     * Preference keys for the server-given client id and for the locally made UUID.
     */
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String KEY_DEVICE_UUID = "sp_device_uuid";

    private static DisplayMetrics metrics() {
        // Every overload without metrics reads through here, so GSContextHolder.context must be
        // set before they are called.
        return GSContextHolder.context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return dipToPxByMetrics(metrics(), dp);
    }

    public static int dpToPx(DisplayMetrics dm, float dp) {
        return dipToPxByMetrics(dm, dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(DisplayMetrics dm, float dp) {
        return dipToPxByMetrics(dm, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPixel(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPixel(DisplayMetrics dm, float dp) {
        return dipToPxByMetrics(dm, dp);
    }

    public static int dipToPixels(float dp) {
        return dpToPx(dp);
    }

    /**
     * Rounds to the nearest pixel.
     */
    public static int dipToPxByMetrics(DisplayMetrics dm, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * dm.density + 0.5f);
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(DisplayMetrics dm) {
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 1 (weakest) to 5, from the heap the system gives the app.
     */
    public static int getDeviceLevel() {
        // Integer division by 1 MiB floors the heap limit: 192 MiB falls in the band above 128 and
        // gives level 4, and exactly 256 still gives 4.
        long heapMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        if (heapMb <= 32) {
            return 1;
        } else if (heapMb <= 64) {
            return 2;
        } else if (heapMb <= 128) {
            return 3;
        } else if (heapMb <= 256) {
            return 4;
        }
        return 5;
    }

    private static PackageInfo packageInfo(Context context) {
        // Flags 0 ask for no extra package details; an unknown package name gives null, which the
        // version getters turn into "" and 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The version sent to the servers: the version name.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; the returned info is dropped.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ANDROID_ID falls back to the stored UUID, so the result is never empty.
        return TextUtils.isEmpty(id) ? getDeviceUuid(context) : id;
    }

    public static String getDeviceUid(Context context) {
        return getDeviceId(context);
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static String getDeviceUuid(Context context) {
        GSPreferencesHelper prefs = GSPreferencesHelper.getInstance(context);
        String uuid = prefs.getString(KEY_DEVICE_UUID);
        // A missing or empty stored value makes a new UUID and saves it, so later calls return
        // that same id.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.putString(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public static String getIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "";
        }
        WifiInfo info = wifi.getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        // The int holds the first octet in its lowest byte, so the shifts go from low to high:
        // 0x0100A8C0 prints as 192.168.0.1.
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    public static String getDeviceInfo(Context context) {
        // Reads the client id, the device id and the screen metrics, so it can create the device
        // UUID as a side effect and needs GSContextHolder.context to be set.
        return "clientId: " + getClientId(context)
                + "\ndeviceId: " + getDeviceId(context)
                + "\nversion: " + getVersionName(context) + " (" + getVersionCode(context) + ")"
                + "\nmodel: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nandroid: " + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + ")"
                + "\nscreen: " + getScreenWidth() + "x" + getScreenHeight() + " @" + getScreenDensity();
    }

    /**
     * The client id the server gave this install; empty until one has been received.
     */
    public static String getClientId(Context context) {
        return GSPreferencesHelper.getInstance(context).getString(KEY_CLIENT_ID);
    }

    /**
     * Hands the client id on to the callback: the stored one, or this device's own id while the
     * server has given none.
     */
    public static void getClientId(Context context, ICallBack<String, String> callBack) {
        String clientId = getClientId(context);
        // While the server has given no id, the device UUID stands in for it; the UUID is not
        // written under "clientId".
        if (TextUtils.isEmpty(clientId)) {
            clientId = getDeviceUuid(context);
        }
        if (callBack != null) {
            callBack.onResultWithExtra(clientId, clientId);
        }
    }

    public static String getClientToken(Context context) {
        return getClientId(context);
    }

    /**
     * Asks the server for a client id (stored under "clientId"), then tells the callback.
     */
    public static void requestClientToken(Context context, ICallBack<String, String> callBack) {
        // The request goes through GSApiManager's shared instance, and the outcome reaches
        // callBack through ClientIdCallback.
        GSApiManager.getInstance().createClientId(new ClientIdCallback(context, context, callBack));
    }
}
