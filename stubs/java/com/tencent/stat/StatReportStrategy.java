package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's report strategy (com.tencent.stat, not served by any registry).
 */
public enum StatReportStrategy {
    APP_LAUNCH
}
