package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for Tencent MTA's page statistics (com.tencent.stat, not served by any registry):
 * records and sends nothing.
 */
public final class StatService {
    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
