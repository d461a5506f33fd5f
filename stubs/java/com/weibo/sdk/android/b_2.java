package com.weibo.sdk.android;

/**
 * Stand-in for the old Weibo SDK's Weibo under the ProGuard name the callers use: a(key, redirect,
 * scope) = getInstance.
 */
public class b_2 extends Weibo {
    private static b_2 instance;

    private b_2() {
    }

    public static synchronized b_2 a(String appKey, String redirectUrl, String scope) {
        if (instance == null) {
            instance = new b_2();
        }
        instance.set(appKey, redirectUrl, scope);
        return instance;
    }
}
