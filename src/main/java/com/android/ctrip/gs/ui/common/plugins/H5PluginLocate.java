/*
 * Location call exposed to page JavaScript as Locate_a; it only logs the callback tag and echoes
 * it to the fragment console, and never sends a reply to the page.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.ctrip.gs.ui.common.GSWebFragment;

/**
 * 定位接口，目前只记录日志
 * <p/>
 * java@native object Locate_a
 */
public class H5PluginLocate {

    public static final String INJECT_NAME = "Locate_a";

    GSWebFragment webFragment;

    public H5PluginLocate(GSWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @JavascriptInterface
    public void locate(String callbackTagName) {
        Log.i("chromium", "locate:" + callbackTagName);
        webFragment.appendConsole("locate:" + callbackTagName);
    }

}
