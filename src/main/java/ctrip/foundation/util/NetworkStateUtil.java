/*
 * Reads the active network from ConnectivityManager to report whether the device is connected and
 * which kind of network it uses, as a label; the overloads without a context use
 * FoundationContextHolder.context. getNetType(Context) is the one place the label is chosen: the
 * other getters forward to it, and getNetworkTypeForHybrid lower-cases its answer.
 */
package ctrip.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import ctrip.foundation.FoundationContextHolder;

/**
 * The device's network state, read from ConnectivityManager.
 */
public class NetworkStateUtil {

    private static NetworkInfo activeInfo(Context context) {
        // A null context or an absent connectivity service gives null, which callers read as no
        // connection.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean checkNetworkState() {
        return checkNetworkState(FoundationContextHolder.context);
    }

    public static boolean checkNetworkState(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "2G", "3G", "4G", "Unknown" or "None".
     */
    public static String getNetType() {
        return getNetType(FoundationContextHolder.context);
    }

    /**
     * getNetType for the network of the given context.
     */
    public static String getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected counts as "None", like no network at all.
        if (info == null || !info.isConnected()) {
            return "None";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, give "Unknown".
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
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "Unknown";
            // Any mobile subtype not listed above, such as UMTS or HSPA, is reported as "3G".
            default:
                return "3G";
        }
    }

    public static String getNetworkType() {
        return getNetType();
    }

    /**
     * The same as getNetType, lower case as pages read it ("wifi", "4g", "none" ...).
     */
    public static String getNetworkTypeForHybrid() {
        return getNetType().toLowerCase();
    }

    public static String getOperatorName() {
        Context context = FoundationContextHolder.context;
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No context, no telephony service or a null operator name each give "".
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
