package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng social's Log under the ProGuard name the older callers use: c(tag, msg) = d.
 */
public final class h {
    private h() {
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
