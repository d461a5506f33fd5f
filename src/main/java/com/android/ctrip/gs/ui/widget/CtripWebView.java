/*
 * Applies a fixed set of WebView settings at construction. JavaScript is on, while file access,
 * password saving, plugins and form saving are off, and the injected searchBoxJavaBridge_
 * interface is removed. It also sets wide-viewport, overview-mode, cache and scrollbar options.
 */
package com.android.ctrip.gs.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public class CtripWebView extends WebView {
	public CtripWebView(Context context) {
		super(context);
		initSettings();
	}

	public CtripWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private void initSettings() {
		setHorizontalScrollBarEnabled(false);
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setSavePassword(false);
		webSettings.setPluginState(WebSettings.PluginState.OFF);
		disableSearchBoxBridge();

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setAppCacheEnabled(true);
		this.clearHistory();
		this.clearFormData();
		// Wide viewport together with overview mode makes pages that declare a wide layout start
		// zoomed out to fit the view's width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(false);
		webSettings.setBuiltInZoomControls(false);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	// 移除系统注入的 searchBoxJavaBridge_ 接口
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void disableSearchBoxBridge() {
		// removeJavascriptInterface exists only from API 11, so the call is gated on the running
		// SDK level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}
}
