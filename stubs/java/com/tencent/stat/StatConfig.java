package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's settings (com.tencent.stat, not served by any registry). The
 * stand-in statistics record and send nothing, so the settings are accepted and have no effect.
 */
public final class StatConfig {
    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }
}
