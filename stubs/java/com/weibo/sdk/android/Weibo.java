package com.weibo.sdk.android;

/**
 * Stand-in for the old Sina Weibo Android SDK entry point (com.weibo.sdk.android, not served by
 * any registry): holds the app key, redirect URL and scope the sign-in uses.
 */
public class Weibo {
    private static Weibo instance;

    String appKey;
    String redirectUrl;
    String scope;

    private Weibo() {
    }

    public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
        if (instance == null) {
            instance = new Weibo();
        }
        instance.set(appKey, redirectUrl, scope);
        return instance;
    }

    private void set(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
