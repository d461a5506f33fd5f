/*
 * Reads the active network from the platform connectivity service through GSContextHolder.context,
 * which must be set before any call.
 */
package com.android.ctrip.gs.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import gs.business.utils.GSContextHolder;

/**
 * The network state of the device: "WIFI", "MOBILE" or "NONE".
 */
public class GSNetworkStateChecker {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) GSContextHolder.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static String getNetworkTypeSummary() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
