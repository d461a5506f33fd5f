package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' settings (see MobclickAgent): the statistics go nowhere, so the
 * channel is accepted and has no effect.
 */
public final class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
    }
}
