/*
 * Gathers device, OS, app and network facts into a map of strings, and builds the User-Agent
 * header for SDK requests. Both read the same app version helper, which turns any failure into an
 * empty string.
 */
package com.ctrip.ubt.mobile.metric;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import ctrip.foundation.util.NetworkStateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Device, system and network facts sent with every package (the "agent" entries of Common).
 */
public class SystemInfoMetric {

    /**
     * Sent both as "ubtver" in the system info and in the User-Agent prefix.
     */
    private static final String SDK_VERSION = "2.2";

    private SystemInfoMetric() {
    }

    /**
     * "WIFI", "2G", "3G", "4G", "Unknown" for another connected network, "None" when not
     * connected.
     */
    public static String getNetType(Context context) {
        return NetworkStateUtil.getNetType(context);
    }

    /**
     * Builds a new map on each call; String.valueOf turns any null Build field into "null" instead
     * of failing.
     */
    public static Map<String, String> getSystemInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("os", "Android");
        info.put("osver", String.valueOf(Build.VERSION.RELEASE));
        info.put("sdkint", String.valueOf(Build.VERSION.SDK_INT));
        info.put("brand", String.valueOf(Build.BRAND));
        info.put("model", String.valueOf(Build.MODEL));
        info.put("ubtver", SDK_VERSION);
        info.put("access", getNetType(context));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height in pixels of the current display metrics, e.g. "1080x2340".
        info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        info.put("appver", appVersion(context));
        return info;
    }

    /**
     * e.g. "UBTMobileAgent/2.2 (Android 15; Pixel) com.example.app/1.0"
     */
    public static String createReqUserAgentString(Context context) {
        // With a null context the package is empty and appVersion also yields "", giving a
        // User-Agent ending in " /".
        String pkg = context == null ? "" : context.getPackageName();
        return "UBTMobileAgent/" + SDK_VERSION + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + pkg + "/" + appVersion(context);
    }

    private static String appVersion(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which is enough for versionName.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(pi.versionName);
        } catch (Throwable t) {
            return "";
        }
    }
}
