/*
 * Navigation calls exposed to page JavaScript as GSApiUtil, all acting on the GSWebFragment passed
 * in. They open a URL in a new web page, finish the host activity with or without a value, and
 * toggle the title bar through the fragment's handler.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import ctrip.android.strategy.model.ModelRegistry;
import ctrip.android.strategy.util.KeyboardUtil;

import gs.business.common.GSH5Url;

/**
 * 导航接口：1、打开H5页面 2、关闭H5页面 3、关闭页面并回传值 4、获取客户端版本号 5、隐藏/显示标题栏
 * <p/>
 * java@native object GSApiUtil
 */
public class H5NavigatePlugin {

    public static final String INJECT_NAME = "GSApiUtil";

    public static final String TAG = H5NavigatePlugin.class.getCanonicalName();

    GSWebFragment webFragment;

    public static final String WEBVIEW_CALL_BACK_VALUE = "WEBVIEW_CALL_BACK_VALUE";

    public H5NavigatePlugin(GSWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @JavascriptInterface
    public void open_url(String url, int type) {

        // Only type 0 opens anything: GSH5Url makes the URL full and a new GSWebFragment is
        // started with it. Type 1 only logs, and any other value does nothing.
        switch (type) {
            case 0://拉起H5
                String fullUrl = GSH5Url.getFullUrl(url);
                Log.i("chromium", "openUrl:   " + fullUrl);
                webFragment.appendConsole("locate:" + fullUrl);
                GSWebFragment.start(webFragment.getActivity(), fullUrl, "");
                break;
            case 1:
                //拉起APP中某一功能页，目前只记录日志
                Log.i("chromium", "openSchema:   " + url);
                break;
            default:
                break;
        }

    }

    @JavascriptInterface
    public void justClose() {
        webFragment.getActivity().finish();
    }

    /**
     * 关闭页面并回传json字符串
     */
    @JavascriptInterface
    public void closeAndPassValue(String jsonStr) {
        // The value is put in ModelRegistry under WEBVIEW_CALL_BACK_VALUE before the activity
        // finishes, so it is stored by the time the page closes.
        ModelRegistry.putValue(WEBVIEW_CALL_BACK_VALUE, WEBVIEW_CALL_BACK_VALUE, jsonStr);
        KeyboardUtil.hideKeyboardIfActive(webFragment.getActivity());
        webFragment.getActivity().finish();
    }

    @JavascriptInterface
    public void getClientVersion() {
        Log.i("chromium", "getClientVersion:   ");
    }

    @JavascriptInterface
    public void setNavBarHidden(boolean hidden) {
        Log.w(TAG, "GSApiUtil.setNavBarHidden:" + hidden);
        // JavaScript interface methods run on a WebView background thread, so the view change is
        // posted through the fragment's mainHandler instead of being made on the calling thread.
        webFragment.mainHandler.post(new NavBarHiddenTask(this, hidden));
    }
}
