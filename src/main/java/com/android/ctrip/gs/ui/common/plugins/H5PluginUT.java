/*
 * Utility calls exposed to page JavaScript as Util_a. They report network state back through
 * callBridge, echo the page's log text to logcat, and open a new web page from a command URL. Each
 * of the three calls also writes a line to the fragment console.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.common.H5URLCommand;

import ctrip.android.strategy.util.NetworkUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具接口：检查网络状态、H5向客户端发送日志、通过openUrl打开新的H5页面
 * <p/>
 * java@native object Util_a
 * <p/>
 * Util_a.checkNetworkStatus Util_a.h5Log Util_a.openUrl
 */
public class H5PluginUT {

    public static final String INJECT_NAME = "Util_a";

    public static final String TAG = H5PluginUT.class.getCanonicalName();

    GSWebFragment webFragment;

    public H5PluginUT(GSWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    /**
     * Builds {"hasNetwork":bool,"networkType":string}. A put failure is only logged, so the object
     * may come back with fewer keys.
     */
    public JSONObject getNetworkInfo() {
        boolean hasNetWork = NetworkUtil2.isNetworkAvailable();
        String networkType = NetworkUtil2.getNetworkGeneration();
        JSONObject ret = new JSONObject();
        try {
            ret.put("hasNetwork", hasNetWork);
            ret.put("networkType", networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @JavascriptInterface
    public void checkNetworkStatus(String callbackTagName) {
        Log.i("chromium", "initcheckNetworkStatus:   " + callbackTagName);
        webFragment.appendConsole("initcheckNetworkStatus:   " + callbackTagName);
        webFragment.callBridge(webFragment.parseCallbackTagname(callbackTagName), getNetworkInfo());
    }

    @JavascriptInterface
    public void h5Log(String text) {
        Log.i("chromium", "h5Log:   " + text);
        webFragment.appendConsole("h5Log:   " + text);
    }

    @JavascriptInterface
    public void openUrl(String url) {
        //JSON 方式处理
        Log.i("chromium", "openUrl:   " + url);
        // H5URLCommand parses the URL into JSON. A page opens only when that JSON has an "openUrl"
        // key, and its value is used as given, without the GSH5Url step that GSApiUtil.open_url
        // applies.
        H5URLCommand urlCommand = new H5URLCommand(url);
        JSONObject json = urlCommand.getJson();
        if (json.has("openUrl")) {
            String fullUrl = null;
            try {
                fullUrl = json.getString("openUrl");
                GSWebFragment.start(webFragment.getActivity(), fullUrl, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The console line is written whether or not a page was opened.
        webFragment.appendConsole("locate:" + url);
    }

}
