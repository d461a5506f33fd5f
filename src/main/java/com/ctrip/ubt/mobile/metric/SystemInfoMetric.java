package com.ctrip.ubt.mobile.metric;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Device, system and network facts sent with every package (the "agent" entries of Common).
 */
public class SystemInfoMetric {

    private static final String LOG_TAG = "UBTMobileAgent-SystemInfoMetric";
    private static final String SDK_VERSION = "2.2";

    private SystemInfoMetric() {
    }

    /**
     * "WIFI", "2G", "3G", "4G", "Unknown" for another connected network, "None" when not
     * connected.
     */
    public static String getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "None";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "Unknown";
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "Unknown";
            }
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage());
            return "Unknown";
        }
    }

    public static Map<String, String> getSystemInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("os", "Android");
        info.put("osver", String.valueOf(Build.VERSION.RELEASE));
        info.put("sdkint", String.valueOf(Build.VERSION.SDK_INT));
        info.put("brand", String.valueOf(Build.BRAND));
        info.put("model", String.valueOf(Build.MODEL));
        info.put("ubtver", SDK_VERSION);
        info.put("access", getNetType(context));
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage());
        }
        info.put("appver", appVersion(context));
        return info;
    }

    /**
     * e.g. "UBTMobileAgent/2.2 (Android 15; Pixel) com.example.app/1.0"
     */
    public static String createReqUserAgentString(Context context) {
        String pkg = context == null ? "" : context.getPackageName();
        return "UBTMobileAgent/" + SDK_VERSION + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + pkg + "/" + appVersion(context);
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(pi.versionName);
        } catch (Throwable t) {
            return "";
        }
    }
}
