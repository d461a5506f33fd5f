package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (the served com.umeng.analytics:analytics jar has no
 * AnalyticsConfig.setChannel, so the whole SDK stands in here). Page and event statistics are
 * recorded and sent nowhere.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
