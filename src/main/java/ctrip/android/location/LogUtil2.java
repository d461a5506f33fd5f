/*
 * Logcat output under the tag CTLocation, gated by one static flag; while it is off every call
 * does nothing, and setEnabled affects all callers in the process.
 */
package ctrip.android.location;

import android.util.Log;

import java.util.Map;

/**
 * The location SDK's log, off until setEnabled(true).
 */
class LogUtil2 {
    private static final String TAG = "CTLocation";
    private static boolean enabled = false;

    static void setEnabled(boolean enable) {
        enabled = enable;
    }

    static void log(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    static void logEvent(String event, Object data) {
        if (enabled) {
            Log.i(TAG, event + " " + data);
        }
    }

    static void logMetric(String metric, Double value, Map<String, String> extendInfo) {
        if (enabled) {
            Log.i(TAG, metric + "=" + value + " " + extendInfo);
        }
    }
}
