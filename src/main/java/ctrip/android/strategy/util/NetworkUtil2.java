/*
 * Reads network state from the system's ConnectivityManager or from the foundation
 * NetworkStateUtil; the no-argument methods use AppContextHolder.context, so they depend on it
 * having been set. Availability and generation come from NetworkStateUtil, while the WiFi check
 * and the three-value description inspect the active network directly.
 */
package ctrip.android.strategy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.foundation.util.NetworkStateUtil;

/**
 * The network state as the guide module and the push connection read it.
 */
public class NetworkUtil2 {

    /**
     * Null when the connectivity service is missing or no network is active; callers treat both
     * cases as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkStateUtil.checkNetworkState(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppContextHolder.context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getNetworkDescription() {
        NetworkInfo info = activeNetwork(AppContextHolder.context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than WiFi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * "WIFI", "2G", "3G", "4G", "Unknown" or "None".
     */
    public static String getNetworkGeneration() {
        return NetworkStateUtil.getNetType(AppContextHolder.context);
    }
}
