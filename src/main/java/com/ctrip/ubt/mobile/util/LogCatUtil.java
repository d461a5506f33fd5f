package com.ctrip.ubt.mobile.util;

import android.util.Log;

import com.ctrip.ubt.mobile.UBTInitiator;

/**
 * Log output of the SDK. Debug and info lines are written only while UBTInitiator's debug log
 * switch is on; warnings and errors always.
 */
public class LogCatUtil {

    private LogCatUtil() {
    }

    private static boolean debugLog() {
        return UBTInitiator.getInstance().getNeedDebugLog();
    }

    public static void d(String tag, String msg) {
        if (debugLog()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugLog()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
