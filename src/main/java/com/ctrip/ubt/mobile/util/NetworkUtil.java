package com.ctrip.ubt.mobile.util;

import android.content.Context;

import ctrip.foundation.util.NetworkStateUtil;

public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * True when the active network is connected; false for a null context or no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        return NetworkStateUtil.checkNetworkState(context);
    }
}
