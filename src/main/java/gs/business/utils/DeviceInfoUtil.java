/*
 * Gathers device facts as plain values: dp-to-pixel conversion, hardware and system identifiers,
 * emulator and root indications, and the list of user-installed apps. Most methods get their
 * context from GSContextHolder.context through context(), so that field must be set before they
 * run; getAppList takes its context as an argument instead. The identifier getters return an empty
 * string instead of null when the platform gives nothing, and the two telephony ones also do so
 * when reading is not permitted.
 */
package gs.business.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Unit conversions and facts about the device (ids, emulator, root, installed apps) for the
 * status reports.
 */
public class DeviceInfoUtil {

    /**
     * Plain holder filled by getAppList with the package name and the label shown for the app.
     */
    public static class AppInfo {
        public String packageName;
        public String appName;
    }

    private static Context context() {
        return GSContextHolder.context;
    }

    /**
     * All three float-only converters end here and use the current display density: at density
     * 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which the cast makes 21.
     */
    public static int dipToPixel(float dp) {
        return dpToPx(context().getResources().getDisplayMetrics(), dp);
    }

    public static int dipToPx(float dp) {
        return dipToPixel(dp);
    }

    public static int dpToPx(float dp) {
        return dipToPixel(dp);
    }

    public static int dpToPx(DisplayMetrics dm, float dp) {
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(DisplayMetrics dm) {
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Empty when the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        // TelephonyManager.getDeviceId throws SecurityException without the phone-state
        // permission; that case and a null id both come back as an empty string.
        try {
            String id = telephony().getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            String id = telephony().getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        // WifiManager is fetched from the application context; the manager, the connection info
        // and the address may each be null, and any null ends in an empty string.
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public static boolean isEmulator() {
        // A single match makes it true; the brand and device checks count only together, when both
        // start with generic. getEmulatorInfo reports these same Build fields as key=value pairs
        // joined by semicolons.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static String getEmulatorInfo() {
        return "fingerprint=" + Build.FINGERPRINT + ";model=" + Build.MODEL + ";manufacturer="
                + Build.MANUFACTURER + ";brand=" + Build.BRAND + ";device=" + Build.DEVICE + ";product=" + Build.PRODUCT;
    }

    /**
     * True when an su binary is on the usual paths.
     */
    public static boolean isRoot() {
        // The last path is an app package, not a binary; the first path that exists ends the
        // search.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getRomVersion() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /**
     * The apps the user installed (system apps left out).
     */
    public static List<AppInfo> getAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        // Flags 0 asks only for basic package data; entries without applicationInfo and those
        // marked FLAG_SYSTEM, which includes updated system apps, are skipped, so the list may be
        // empty.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = info.packageName;
            app.appName = String.valueOf(info.applicationInfo.loadLabel(pm));
            apps.add(app);
        }
        return apps;
    }
}
