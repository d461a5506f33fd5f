/*
 * Logging calls exposed to page JavaScript as Business_a. Only sendUBTLog does anything, writing
 * its JSON to logcat; the other three calls accept their input and ignore it.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * 日志接口，目前只在本地打印UBT日志，其余方法为空实现
 * <p/>
 * java@native object Business_a
 * <p/>
 * Business_a.sendUBTLog Business_a.sendUBTTrace Business_a.sendUBTMetrics Business_a.logGoogleRemarking
 */
public class H5PluginLog {

    public static final String INJECT_NAME = "Business_a";

    @JavascriptInterface
    public void sendUBTLog(String json) {
        Log.i("chromium", "sendUBTLog:" + json);
    }

    @JavascriptInterface
    public void sendUBTTrace(String json) {
    }

    @JavascriptInterface
    public void sendUBTMetrics(String json) {
    }

    @JavascriptInterface
    public void logGoogleRemarking(String json) {
    }
}
