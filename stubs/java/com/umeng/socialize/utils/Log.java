package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng social's logger (com.umeng.socialize, not served by any registry): writes to
 * the Android log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
