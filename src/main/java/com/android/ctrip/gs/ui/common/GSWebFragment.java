/*
 * Hosts an HTML page in a WebView inside a fragment and lets page scripts drive the native title
 * bar and receive events back. onCreateView reads the URL, title and story flag from the
 * arguments, appends tracking query parameters, configures the WebView and registers the
 * script-bridge objects; onViewCreated then loads the URL or hands any non-http scheme to another
 * activity. Calls from page script into NavBarBridge run off the main thread, so they post view
 * updates to mainHandler. Replies go back through callBridge, which URL-encodes a JSON envelope
 * and runs it as a __bridge_callback script on the UI thread. The two client classes share the
 * fullScreen, customView, pageFinished and loadFailed fields with the back-key methods.
 */
package com.android.ctrip.gs.ui.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.plugins.H5NavigatePlugin;
import com.android.ctrip.gs.ui.common.plugins.H5Plugin;
import com.android.ctrip.gs.ui.common.plugins.H5PluginLocate;
import com.android.ctrip.gs.ui.common.plugins.H5PluginLog;
import com.android.ctrip.gs.ui.common.plugins.H5PluginUT;
import com.android.ctrip.gs.ui.common.plugins.H5SharePlugin;
import com.android.ctrip.gs.ui.util.CtripSideBar;
import com.android.ctrip.gs.ui.util.NavBarItem;

import ctrip.android.strategy.model.ModelRegistry;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSH5Url;
import com.android.ctrip.gs.ui.util.GsSecurityHost;
import gs.business.model.GSModelDefines;
import gs.business.utils.DeviceInfoUtil;
import gs.business.utils.GSStringHelper;
import gs.business.utils.GSToastHelper;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.OnBackFragmentListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面容器，集成了大量Bridge的实现
 */
@SuppressLint("SetJavaScriptEnabled")
public class GSWebFragment extends GSBaseFragment implements
		OnBackFragmentListener {
	/**
	 * Argument key for the story flag; both start methods set it to true and onCreateView copies
	 * it into storyMode.
	 */
	public static final String TO_STORY_KEY = "TO_STORY";

	public static final String TAG = GSWebFragment.class.getCanonicalName();
	/**
	 * Debug console text; it is looked up in onCreateView even when the console panel stays
	 * hidden, so appendConsole can always write to it.
	 */
	TextView consoleMessage;
	private View consoleLayout;
	/**
	 * Tappable centre area of the title bar, shown only when a refresh call supplies a
	 * "centerButtons" entry.
	 */
	RelativeLayout centerButton;
	private TextView titleView;
	private ImageView titleImage;
	/**
	 * Two image slots on the right of the title bar; applyRightButtons fills them from the "right"
	 * items of a refresh call, and rightTextButton takes any item that has no usable image.
	 */
	ImageView rightButton1;
	ImageView rightButton2;
	TextView rightTextButton;
	private TextView titleText;
	/**
	 * Whole title bar, hidden by toggleNavBar while a full-screen custom view is showing.
	 */
	public View titleLayout;

	/**
	 * Packs the URL, title and story flag under the keys onCreateView reads and opens this
	 * fragment through GSCommonActivity; nothing opens when the activity is null or already
	 * finishing.
	 */
	public static void start(FragmentActivity mActivity, String url,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_URL", url);
		bundle.putString("KEY_TITLE", title);
		bundle.putBoolean(TO_STORY_KEY, true);
		new GSWebFragment().setArguments(bundle);
		if (mActivity != null && !mActivity.isFinishing()) {
			GSCommonActivity.start(mActivity, GSWebFragment.class, bundle);
		}
	}

	/**
	 * Same bundle as start, but passes requestCode through GSCommonActivity.startForResult; again
	 * nothing opens for a null or finishing activity.
	 */
	public static void startForResult(FragmentActivity mActivity, String url,
			String title, int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_URL", url);
		bundle.putString("KEY_TITLE", title);
		bundle.putBoolean(TO_STORY_KEY, true);
		new GSWebFragment().setArguments(bundle);
		if (mActivity != null && !mActivity.isFinishing()) {
			GSCommonActivity.startForResult(mActivity, requestCode,
					GSWebFragment.class, bundle);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity or this cast throws; callBridge and evaluateScript
		// check this field before running any script.
		hostActivity = (FragmentActivity) activity;
	}

	/**
	 * Returns true when the back action was used here: in full screen it tells the WebView the
	 * custom view is hidden, otherwise it steps back in history after restoring the argument title
	 * and hiding the text button. Returns false when there is no history, so the caller can close
	 * the screen.
	 */
	@Override
	public boolean finish() {
		boolean canChildHandleBackButton = true;
		if (fullScreen) {
			customViewCallback.onCustomViewHidden();
		} else {
			if (webView.canGoBack()) {
				titleText.setText(title);
				rightTextButton.setVisibility(View.GONE);
				webView.goBack();
			} else {
				canChildHandleBackButton = false;
			}
		}
		return canChildHandleBackButton;
	}

	/**
	 * 只有在debug环境下才允许开启windows下谷歌调试
	 */
	private void enableDebugTools() {
		// Runs only in debug mode: on API 19 and above it turns on remote WebView debugging, then
		// shows the console panel, makes its text scrollable and wires the click view to toggle
		// it. It needs consoleLayout, which onCreateView looks up just before calling this; called
		// earlier, consoleLayout would still be null.
		if (GSModelDefines.debugMode) {
			// enable web view debugging with 19 or higher
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				WebView.setWebContentsDebuggingEnabled(true);

			consoleLayout.setVisibility(View.VISIBLE);
			consoleMessage = (TextView) consoleLayout
					.findViewById(R.id.message);
			consoleMessage.setMovementMethod(ScrollingMovementMethod
					.getInstance());

			rootView.findViewById(R.id.click).setOnClickListener(
					new ToggleVisibilityClickListener(GSWebFragment.this));
		}
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gs_fragment_web, container, false);

		// Starting as finished means onJsAlert suppresses alerts until the first onPageStarted
		// clears the flag.
		pageFinished = true; // by default it is finished

		// Without arguments noArguments is set and onViewCreated loads nothing; the page must then
		// come from openUrl or loadUrl.
		Bundle args = getArguments();
		if (args != null) {
			url = args.getString("KEY_URL");
			// Must follow the assignment of url, because appendTrackingParams reads and rewrites
			// that field.
			appendTrackingParams();
			title = args.getString("KEY_TITLE");
			storyMode = args.getBoolean(TO_STORY_KEY);
			noArguments = false;
		} else {
			noArguments = true;
		}

		centerButton = (RelativeLayout) rootView
				.findViewById(R.id.CenterButton);
		leftButton = rootView.findViewById(R.id.left_btn1);
		leftButton.setOnClickListener(new BackKeyClickListener(this));
		titleView = (TextView) rootView
				.findViewById(R.id.common_titleview_text);
		titleImage = (ImageView) rootView
				.findViewById(R.id.common_titleview_imageView);
		rightButton1 = (ImageView) rootView.findViewById(R.id.right_btn1);
		rightButton2 = (ImageView) rootView.findViewById(R.id.right_btn2);
		titleLayout = rootView.findViewById(R.id.title_layout);
		rightTextButton = (TextView) rootView.findViewById(R.id.right_btn);
		titleText = (TextView) rootView.findViewById(R.id.mTitlebarText);
		// finish puts this argument title back whenever it navigates back in history.
		titleText.setText(title);

		videoContainer = (FrameLayout) rootView
				.findViewById(R.id.video_fullView);
		webContainer = (RelativeLayout) rootView.findViewById(R.id.weblayout);
		loadingLayout = (GSFrameLayout4Loading) rootView
				.findViewById(R.id.gs_webview_loading);

		webView = (AthenaWebView) rootView.findViewById(R.id.web_view);

		// File-URL access flags exist only from API 16 on, hence the version check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(true);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

		}

		// Registers seven bridge objects under these script names; page script reaches them as
		// global objects, and only NavBarBridge is defined in this class.
		webView.addJavascriptInterface(new H5NavigatePlugin(this), "GSApiUtil");
		webView.addJavascriptInterface(new H5Plugin(this), "User_a");
		webView.addJavascriptInterface(new H5PluginLog(), "Business_a");
		webView.addJavascriptInterface(new H5PluginUT(this), "Util_a");
		webView.addJavascriptInterface(new H5PluginLocate(this), "Locate_a");
		webView.addJavascriptInterface(new NavBarBridge(), "NavBar_a");
		webView.addJavascriptInterface(new H5SharePlugin(this), "Share_a");

		Log.i("chromium", "addUser_a");
		Log.i("chromium", "addBusiness_a");
		Log.i("chromium", "addUtil_a");
		Log.i("chromium", "addLocate_a");
		Log.i("chromium", "addNavBar_a");
		Log.i("chromium", "addShare_a");
		Log.i("chromium", "addGSApiUtil");

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.getSettings().setAllowContentAccess(true);
		}
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		// JavaScript must be on or none of the registered bridge objects can be called.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true); // 设置可以使用localStorage
		webView.getSettings().setAppCacheEnabled(true);// 设置 Application Caches
		webView.getSettings().setUseWideViewPort(false); // 不使用viewport宽度
		webView.getSettings().setSupportMultipleWindows(true); // 支持多窗口
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);// 在页面加载完成之后让页面自适应着屏幕大小

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// One private app directory serves as the database path, the app-cache path and the
		// geolocation database path.
		String dir = GSApplication.getInstance().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(dir);
		// The app cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes.
		webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
		webView.getSettings().setAppCachePath(dir);// 本地path
		webView.getSettings().setRenderPriority(
				android.webkit.WebSettings.RenderPriority.HIGH);// 提高渲染优先级

		webView.getSettings().setGeolocationDatabasePath(dir); // Geo location
																// related:
																// 设置定位的数据库路径
		// 兼容模式下允许Https页面加载Http的图片等资源
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		CookieManager.getInstance().setAcceptCookie(true);
		// The marker is appended straight after the default agent string with no separator, so
		// pages see "...gs_wireless_" followed by the app version at the end of the agent.
		webView.getSettings().setUserAgentString(
				webView.getSettings().getUserAgentString() + "gs_wireless_"
						+ GSDeviceHelper.getAppVersion(hostActivity));
		webView.setWebViewClient(new PageWebViewClient());
		// Kept in a field so hideCustomView can call onHideCustomView directly.
		chromeClient = new FullScreenChromeClient();
		webView.setWebChromeClient(chromeClient);

		webView.setOnTouchListener(new FocusOnTouchListener(this));

		// Looked up before enableDebugTools runs, which depends on it.
		consoleLayout = rootView.findViewById(R.id.consoleLayout);
		consoleMessage = (TextView) consoleLayout
				.findViewById(R.id.message);
		loadingLayout.setRefreshListener(new FragmentActionClickListener(
				GSWebFragment.this));

		enableDebugTools();

		return rootView;
	}

	/**
	 * Routes navigation by scheme, tracks page start and finish for the alert rule and loading
	 * mask, and records load errors for hasLoadError.
	 */
	private class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The hotel deep link is tested first with contains, so even an http URL carrying that
			// text loads the hotel web app instead. http and https defer to the default decision;
			// "tel:" opens the dialer and reloads the page; any other scheme goes to a VIEW intent
			// with a toast if no app handles it. Every non-http branch returns true, so the
			// WebView never tries to load a custom scheme itself.
			appendConsole(url);
			boolean rlt = true;

			if (url.contains("travelapp://wireless/hotel")) {
				webView.loadUrl(GSH5Url.getFullUrl("/webapp/hotel/"));
				rlt = true;
			} else if (url.startsWith("http") || url.startsWith("https")) {
				rlt = super.shouldOverrideUrlLoading(view, url);
			} else if (url.startsWith("tel:")) {
				try {
					Intent myIntentDial = new Intent("android.intent.action.DIAL",
							Uri.parse(url));
					GSWebFragment.this.startActivity(myIntentDial);
					rlt = true;
					view.reload();
				} catch (Exception ex) {
					ex.printStackTrace();
					GSToastHelper.showToastCenter("拨打电话路径出错");
				}
			} else {
				try {
					Intent myIntent = new Intent("android.intent.action.VIEW",
							Uri.parse(url));
					GSWebFragment.this.hostActivity.startActivity(myIntent);
					rlt = true;
					loadingLayout.hideLoadingView();
				} catch (ActivityNotFoundException ex) {
					GSToastHelper.showToastCenter("支持应用未安装");
					Log.d(TAG, url);
					rlt = true;
					loadingLayout.hideLoadingView();
				}
			}
			return rlt;
		}

		/**
		 * Notify the host application that a page has started loading. This
		 * method is called once for each main frame load so a page with iframes
		 * or framesets will call onPageStarted one time for the main frame.
		 * This also means that onPageStarted will not be called when the
		 * contents of an embedded frame changes, i.e. clicking a link whose
		 * target is an iframe.
		 * 
		 * @param view
		 *            The WebView that is initiating the callback.
		 * @param url
		 *            The url to be loaded.
		 * @param favicon
		 *            The favicon for this page if it already exists in the
		 *            database.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Clearing the flag lets onJsAlert show alerts normally while this page loads.
			pageFinished = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Hides the loading mask, then sends "web_view_finished_load" to the page with
			// platform "2" and an osVersion such as "Android_23". The flag is set only after the
			// event is sent, so later alerts are suppressed.
			loadingLayout.hideLoadingView();
			try {
				JSONObject json = new JSONObject();
				json.put("cid", "YOUR_CLIENT_ID");
				json.put("version",
						GSDeviceHelper.getAppVersion(GSWebFragment.this.hostActivity));
				json.put("platform", "2");
				json.put("osVersion", "Android" + "_"
						+ android.os.Build.VERSION.SDK_INT);
				callBridge("web_view_finished_load", json);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			pageFinished = true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.d(TAG, "onReceivedError0");
			// Nothing in this class clears loadFailed, so once any load fails hasLoadError keeps
			// returning true for the fragment's life.
			loadFailed = true;
		}

		/**
		 * API 23 form of the error callback; it sets the same flag as the older form.
		 */
		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);
			Log.d(TAG, "onReceivedError1");
			loadFailed = true;
		}

		/**
		 * HTTP error statuses also count as a failed load.
		 */
		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			Log.d(TAG, "onReceivedHttpError1");
			loadFailed = true;
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// 证书校验失败时拒绝加载
			handler.cancel();
		}
	}

	/**
	 * H5页面全屏处理
	 */
	private class FullScreenChromeClient extends WebChromeClient {
		/**
		 * Chrome client that moves a page's full-screen custom view (such as video) into
		 * videoContainer, and also handles geolocation prompts, alerts and console output.
		 */
		private View cachedView;

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.webkit.WebChromeClient#onShowCustomView(android.view.View,
		 * android.webkit.WebChromeClient.CustomViewCallback)
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			Log.i("fangfa", "已经进入了。。。。。。。。");
			fullScreen = true;
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webView.setVisibility(View.INVISIBLE);
			toggleNavBar(true);
			// if a view already exists then immediately terminate the new one
			if (customView != null) {
				callback.onCustomViewHidden();
			} else {
				videoContainer.addView(view);
				customView = view;
				customViewCallback = callback;
				videoContainer.setVisibility(View.VISIBLE);
				webContainer.setBackgroundColor(Color.BLACK);
			}

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.webkit.WebChromeClient#onHideCustomView()
		 */
		@Override
		public void onHideCustomView() {
			// fullScreen is cleared before the null check, so the flag resets even when no view
			// was showing, and a second call ends at that check. customView is nulled before the
			// callback fires. The page is then told through its onAppear hook with the argument
			// 'exitFullView'.
			fullScreen = false;
			if (customView == null)
				return;
			if (getActivity() != null) {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			customView.setVisibility(View.GONE);
			// Remove the custom view from its container.
			videoContainer.removeView(customView);
			customView = null;
			videoContainer.setVisibility(View.GONE);
			customViewCallback.onCustomViewHidden();
			// Show the content view.
			webView.setVisibility(View.VISIBLE);
			toggleNavBar(false);
			webContainer.setBackgroundColor(Color.WHITE);
			evaluateScript("Lizard.instance.curView.onAppear('" + "exitFullView"
					+ "')");
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			Log.i("chromium", "onGeolocationPermissionsShowPrompt:" + origin);
			// Location is granted only when GsSecurityHost.isTrustedHost accepts the origin, and
			// the third argument false means the answer is not remembered for later prompts.
			callback.invoke(origin, GsSecurityHost.isTrustedHost(origin), false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			Log.i("chromium", "onReceivedTitle:" + title);
			super.onReceivedTitle(view, title);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// ensure no more alert when finished.
			if (pageFinished) {
				return pageFinished;
			}
			return super.onJsAlert(view, url, message, result);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.webkit.WebChromeClient#onConsoleMessage(android.webkit.ConsoleMessage
		 * )
		 */
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			appendConsole(consoleMessage.message() + " -- From line "
					+ consoleMessage.lineNumber() + " of "
					+ consoleMessage.sourceId());
			return true;
		}
	}

	/**
	 * Ignores empty input. Otherwise it stores the URL with tracking parameters, loads it when it
	 * starts with "http", or hands other schemes to a VIEW intent, then clears the loading masks
	 * either way. The scheme test uses the argument, while the load uses the tracked this.url.
	 */
	public void openUrl(String url) {
		if (!GSStringHelper.isEmpty(url)) {
			this.url = url;
			appendTrackingParams();
			appendConsole(this.url);
			if (url.startsWith("http") || url.startsWith("https")) {
				webView.loadUrl(this.url);
			} else {
				try {
					Intent intent = new Intent("android.intent.action.VIEW",
							Uri.parse(url));
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					Log.d(TAG, url);
				}
			}
			loadingLayout.hideAllMask();
		}
	}

	/**
	 * Returns the "callback_tagname" value of a JSON string, for example "abc" from
	 * {"callback_tagname":"abc"}; empty input, malformed JSON or a missing key all give "".
	 */
	public String parseCallbackTagname(String callbackInfo) {
		if (!TextUtils.isEmpty(callbackInfo)) {
			try {
				JSONObject callbackJson = new JSONObject(callbackInfo);
				String callbackTagName = callbackJson.optString(
						"callback_tagname", "");
				return callbackTagName;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";

	}

	/**
	 * Drops the call when the host is gone or tagname is empty. The envelope is {"tagname":...,
	 * "param":...}, with param left out when null; URL-encoding it keeps quotes from breaking the
	 * single-quoted script literal. For example {"tagname":"share"} becomes
	 * %7B%22tagname%22%3A%22share%22%7D.
	 */
	public void callBridge(String tagname, JSONObject jsonParam) {
		if (hostActivity == null || hostActivity.isFinishing()
				|| tagname == null || tagname.length() == 0)
			return;

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tagname", tagname);
		if (jsonParam != null) {
			map.put("param", jsonParam);
		}
		JSONObject jsonObject = new JSONObject(map);
		String rlt = jsonObject.toString();
		String script = null;
		try {
			rlt = URLEncoder.encode(rlt, "UTF-8");
			if (!TextUtils.isEmpty(rlt)) {
				// URLEncoder writes spaces as '+', so they are changed to %20, which a standard
				// percent-decoder turns back into spaces.
				rlt = rlt.replace("+", "%20");
			}
			script = "try { __bridge_callback('" + rlt
					+ "');} catch(e) {console.log('bridge_callback_error:'+e);}";
		} catch (UnsupportedEncodingException e) {
			// On this path script stays null and evaluateScript returns without running anything.
			e.printStackTrace();
		}
		evaluateScript(script);

	}

	/**
	 * Ignores empty scripts and a missing or finishing host, then runs the script on the UI thread
	 * through LoadJavascriptRunnable, so it can be called from bridge threads.
	 */
	private void evaluateScript(final String script) {
		final FragmentActivity activity = hostActivity;
		if (script == null || script.length() == 0 || activity == null
				|| activity.isFinishing()) {
			return;
		}

		activity.runOnUiThread(new LoadJavascriptRunnable(GSWebFragment.this,
				script));
	}

	/**
	 * Bridge registered under the script name "NavBar_a". Its refresh call rebuilds the title bar
	 * from a JSON description, and its click listeners report taps back to the page by tagname.
	 */
	private class NavBarBridge {
		public static final String INJECT_NAME = "NavBar_a";
		private View.OnClickListener itemClickListener = new ButtonClickListener(
				this);
		ArrayList<NavBarItem> navBarItems = new ArrayList<NavBarItem>();

		@JavascriptInterface
		public void setNavBarHidden(String tagname) {

		}

		@JavascriptInterface
		public void refresh(final String tagURI) {
			Log.i("chromium", "refresh:" + tagURI);
			H5URLCommand urlCommand = new H5URLCommand(tagURI);
			final JSONObject json = urlCommand.getJson();
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					appendConsole(tagURI);
					if (json == null) {
						return;
					}
					// hideRightButton runs before updateRightButtons so a text button from the
					// previous refresh does not linger; it is also the only place the text button
					// gets its click listener.
					updateMoreMenu(json);
					hideRightButton();
					updateRightButtons(json);
					updateTitle(json);
					updateCenterButtons(json);
					updateBackButton(json);
				}
			});
			final String callbackTag = urlCommand.getCallbackTagName();
			callBridgeIfReady(callbackTag, null);

		}

		/**
		 * Replaces the side-menu items; the list is null when "moreMenus" is missing or empty,
		 * because parseNavBarItems returns null for those.
		 */
		private void updateMoreMenu(JSONObject obj) {
			navBarItems = new ArrayList<NavBarItem>();
			JSONArray moreJsonArray = obj.optJSONArray("moreMenus");
			navBarItems = parseNavBarItems(moreJsonArray);
		}

		final Map<String, Object> buildUrlParams() {
			Map<String, Object> params = new HashMap<String, Object>();

			String url = webView.getUrl();
			return params;
		}

		/**
		 * Shows the current menu items in the side bar; a picked item is sent to the page through
		 * SideItemClickListener.
		 */
		final void showMoreMenu() {
			CtripSideBar.show(navBarItems, hostActivity,
					new SideItemClickListener(this));
		}

		/**
		 * Uses at most the first two "right" items, so three items show only the first two. A
		 * missing or empty array hides all three right-side views.
		 */
		final void updateRightButtons(JSONObject json) {
			final JSONArray rightArr = json.optJSONArray("right");
			final ArrayList<NavBarItem> rightItems = parseNavBarItems(rightArr);
			if (rightItems != null && rightItems.size() > 0) {
				if (rightItems.size() > 2) {
					applyRightButtons(rightItems.subList(0, 2));
				} else {
					applyRightButtons(rightItems);
				}
			} else {
				rightTextButton.setVisibility(View.GONE);
				rightButton2.setVisibility(View.GONE);
				rightButton1.setVisibility(View.GONE);
			}
		}

		/**
		 * With one item, rightButton2 is used. With two, the first goes to rightButton1 and the
		 * second to rightButton2. An item without a usable image falls back to rightTextButton,
		 * which shows a fixed label instead of the value when the tagname is "more"; if both items
		 * are text-only, the second overwrites the first's tag and text.
		 */
		private void applyRightButtons(List<NavBarItem> list) {
			if (list == null) {
				return;
			}
			int count = list.size();
			if (count == 1) {
				NavBarItem item = list.get(0);
				if (applyButtonItem(item, rightButton2)) {
					rightButton2.setTag(item.tagname);
					rightButton2.setVisibility(View.VISIBLE);
					rightTextButton.setVisibility(View.GONE);
					rightButton2.setOnClickListener(itemClickListener);

				} else { // text only
					rightTextButton.setTag(item.tagname);
					rightTextButton.setVisibility(View.VISIBLE);
					rightButton1.setVisibility(View.INVISIBLE);
					rightButton2.setVisibility(View.INVISIBLE);
					rightTextButton.setText(item.value);
					if (item.tagname.equals("more")) {
						rightTextButton.setText("更多");
					}
				}
			} else if (count == 2) {
				NavBarItem item = list.get(0);
				if (applyButtonItem(item, rightButton1)) {
					rightButton1.setTag(item.tagname);
					rightButton1.setVisibility(View.VISIBLE);
					rightButton1.setOnClickListener(itemClickListener);
					rightTextButton.setVisibility(View.GONE);
				} else {
					rightTextButton.setTag(item.tagname);
					rightTextButton.setVisibility(View.VISIBLE);
					rightButton1.setVisibility(View.INVISIBLE);
					rightTextButton.setText(item.value);
					if (item.tagname.equals("more")) {
						rightTextButton.setText("更多");
					}
				}
				item = list.get(1);
				if (applyButtonItem(item, rightButton2)) {
					rightButton2.setTag(item.tagname);
					rightButton2.setVisibility(View.VISIBLE);
					rightButton2.setOnClickListener(itemClickListener);
					rightTextButton.setVisibility(View.GONE);
				} else {
					rightTextButton.setTag(item.tagname);
					rightTextButton.setVisibility(View.VISIBLE);
					rightButton2.setVisibility(View.INVISIBLE);
					rightTextButton.setText(item.value);
					if (item.tagname.equals("more")) {
						rightTextButton.setText("更多");
					}
				}
			}
		}

		/**
		 * Returns true when it put an image into imageView, and false when the caller should use
		 * the text button. Sources are tried in order: a resource id, a local imagePath, the
		 * built-in tagnames map, love, loved and share, then httpImageUrl. Some branches leave the
		 * view INVISIBLE, but callers set it VISIBLE after a true result.
		 */
		private boolean applyButtonItem(NavBarItem item, ImageView imageView) {
			boolean retValue = false;
			if (item == null || imageView == null) {
				return retValue;
			}
			if (item.imageResId > 0) {
				retValue = true;
				imageView.setVisibility(View.VISIBLE);
				StateListDrawable stateListDrawable = new StateListDrawable();
				BitmapDrawable highlightDrawable = null;
				Drawable disabledDrawable = null;
				if (retValue && item.pressedImageResId > 0) {
					highlightDrawable = (BitmapDrawable) hostActivity.getResources()
							.getDrawable(item.pressedImageResId);
				}
				if (highlightDrawable != null) {
					stateListDrawable.addState(
							new int[] { android.R.attr.state_pressed },
							highlightDrawable);
				}
				if (disabledDrawable != null) {
					stateListDrawable.addState(new int[] {}, disabledDrawable);
				}
				imageView.setImageDrawable(stateListDrawable);
			} else if (!StringUtil.emptyOrNull(item.imagePath)) {
				retValue = true;
				BitmapDrawable normalDrawable = null;
				BitmapDrawable highlightDrawable = null;
				imageView.setVisibility(View.VISIBLE);
				StateListDrawable stateListDrawable = new StateListDrawable();
				if (!StringUtil.emptyOrNull(item.imagePath)) {
					// If the local file does not decode, normalDrawable stays null and the later
					// branch falls back to loading httpImageUrl.
					normalDrawable = (BitmapDrawable) Drawable
							.createFromPath(item.resolveImagePath(item.imagePath));
					if (normalDrawable != null) {
						if (imageView.getId() == R.id.right_btn2
								|| imageView.getId() == R.id.common_titleview_btn_right2) {
							// The padding is enlarged only until paddedViews records this view id
							// as true, so repeated refreshes do not keep doubling it.
							if (paddedViews.size() == 0
									|| (paddedViews.size() > 0
											&& paddedViews.get(imageView
													.getId()) != null && !paddedViews
												.get(imageView.getId()))
									|| paddedViews.get(imageView.getId()) == null) {
								int maxSqureSize = Math.max(normalDrawable
										.getBitmap().getHeight(),
										normalDrawable.getBitmap().getWidth());
								// 小图标加大内边距
								if (maxSqureSize <= 44) {
									int val = imageView
											.getPaddingLeft() * 2;
									imageView
											.setPadding(val, val, val, val);
									paddedViews.put(imageView.getId(),
											true);
								}
							}

						}
					}
				}
				if (normalDrawable != null) {
					retValue = true;
					if (!StringUtil.emptyOrNull(item.pressedImagePath)) { // 选中的状态底图
						highlightDrawable = (BitmapDrawable) Drawable
								.createFromPath(item.resolveImagePath(item.pressedImagePath));
					}

					if (highlightDrawable != null) {
						stateListDrawable.addState(
								new int[] { android.R.attr.state_pressed },
								highlightDrawable);
					}

					stateListDrawable.addState(new int[] {}, normalDrawable);
					imageView.setImageDrawable(stateListDrawable);
				} else if (!StringUtil.emptyOrNull(item.httpImageUrl)) {
					retValue = true;
					imageView.setVisibility(View.INVISIBLE);
					ImageLoaderHelper.displayImage(imageView, item.httpImageUrl);
				}

			} else if (item.tagname.equals("map")) {
				retValue = true;
				imageView.setVisibility(View.INVISIBLE);
				imageView.setImageResource(R.drawable.icon_map_selector);
			} else if (item.tagname.equals("love")) {
				retValue = true;
				imageView.setVisibility(View.INVISIBLE);
				imageView.setImageResource(R.drawable.specialprice_collect_n_w);
			} else if (item.tagname.equals("loved")) {
				retValue = true;
				imageView.setVisibility(View.INVISIBLE);
				imageView.setImageResource(R.drawable.specialprice_collect_p_w);
			} else if (item.tagname.equals("share")) {
				retValue = true;
				imageView.setVisibility(View.INVISIBLE);
				imageView.setImageResource(R.drawable.specialprice_share_selector_w);
			} else if (!StringUtil.emptyOrNull(item.httpImageUrl)) {
				retValue = true;
				imageView.setVisibility(View.INVISIBLE);
				// One specific review icon is swapped for the bundled drawable with 15 dp padding
				// instead of being downloaded.
				if (item.httpImageUrl.endsWith("icon_review@2x.png")) {
					int padding = GSDeviceHelper.dpToPx(15);
					imageView.setPadding(padding, padding, padding, padding);
					imageView.setImageResource(R.drawable.icon_review);
				} else {
					ImageLoaderHelper.displayImage(imageView, item.httpImageUrl);
				}
			}

			return retValue;
		}

		/**
		 * Reads "center": a single entry sets its value as HTML; with two or more, a second entry
		 * tagged "subtitle" (any case) gives a two-line title. Any other shape leaves the title as
		 * it was.
		 */
		final void updateTitle(JSONObject json) {
			JSONArray centerArr = json.optJSONArray("center");
			if (centerArr != null) {
				int length = centerArr.length();
				JSONObject titleNameJson = centerArr.optJSONObject(0);
				if (titleNameJson != null) {
					String titleName = titleNameJson.optString("value", "");
					if (length == 1) {
						setTitleHtml(titleName);
					} else if (length > 1) {
						JSONObject subTitleNameJson = centerArr.optJSONObject(1);
						String tagname = subTitleNameJson.optString("tagname",
								"");
						if ("subtitle".equalsIgnoreCase(tagname)) {
							String subTitleName = subTitleNameJson.optString(
									"value", "");
							setTitleWithSubtitle(titleName, subTitleName);
						}
					}
				}
			}
		}

		/**
		 * Shows the centre button with the item's text, tagging it so taps report the tagname.
		 * "cityChoose" always shows an arrow image, using imagePath when it contains "http" and a
		 * fixed arrow image URL otherwise.
		 */
		private void updateCenterButton(NavBarItem item) {
			if (item != null) {
				centerButton.setVisibility(View.VISIBLE);
				centerButton.setOnClickListener(itemClickListener);
				titleView.setText(item.value);
				centerButton.setTag(item.tagname);

				if (item.tagname.equals("cityChoose")) {
					titleImage.setVisibility(View.VISIBLE);
					if (item.imagePath.contains("http") || item.imagePath.contains("https")) {
						ImageLoaderHelper.displayImage(titleImage, item.imagePath);
					} else {
						ImageLoaderHelper.displayImage(
								titleImage,
								"http://pages.travel-cdn.example/you/foods/gs_arrow_down@1x.png");
					}
				} else if (!TextUtils.isEmpty(item.imagePath)) {
					titleImage.setVisibility(View.VISIBLE);
					ImageLoaderHelper.displayImage(titleImage, item.imagePath);
				}
			}
		}

		/**
		 * Only the first "centerButtons" entry is used; when none is given, the centre button is
		 * hidden.
		 */
		final void updateCenterButtons(JSONObject json) {
			JSONArray centerBtArr = json.optJSONArray("centerButtons");
			if (centerBtArr != null) {
				ArrayList<NavBarItem> items = parseNavBarItems(centerBtArr);
				if (items != null && items.size() > 0) {
					NavBarItem navbar = items.get(0);// 目前只支持一个centerButton
					updateCenterButton(navbar);
					return;
				}
			}
			centerButton.setVisibility(View.GONE);
		}

		final void updateBackButton(JSONObject json) {

		}

		private void setTitleHtml(String title) {
			titleText.setText(Html.fromHtml(title));
		}

		/**
		 * Measures both parts as one string with the view's current paint, against the screen
		 * width minus 50 dp on each side. If 50 dp is 150 px on a 1080 px screen, the limit is 780
		 * px: text of 1600 px (ratio 2.05) gets the 16/12 styles, 1200 px (1.54) gets 17/13, and
		 * 1050 px (1.35) rebuilds with 18/14. At a ratio of 1.3 or less the original spans stay.
		 */
		private void setTitleWithSubtitle(String title, String subTitle) {

			titleText.setText(title);

			// 标题加副标题超过可用宽度时，按超出比例缩小字号

			SpannableStringBuilder builder = buildTitleSpan(title + "\n",
					subTitle, R.style.text_18_444444, R.style.text_14_666666);
			DisplayMetrics display = hostActivity.getResources()
					.getDisplayMetrics();
			int padding = DeviceInfoUtil.dpToPx(display, 50);
			int width = display.widthPixels - padding * 2;

			Paint paint = titleText.getPaint();// 获得画笔
			float textLength = paint.measureText(builder.toString());
			if (textLength > width) {
				titleText.setTextAppearance(hostActivity,
						R.style.text_14_444444);

				float gtTimes = (textLength / width);
				if ((gtTimes - 2) > 0) {
					// 两倍的大小差别
					builder = buildTitleSpan(
							title + "\n",
							subTitle,
							R.style.text_16_444444,
							R.style.text_12_666666);
				} else if (gtTimes - 1.5 > 0) {
					builder = buildTitleSpan(title + "\n", subTitle,
							R.style.text_17_444444, R.style.text_13_666666);
				} else if (gtTimes - 1.3 > 0) {
					builder = buildTitleSpan(title + "\n", subTitle,
							R.style.text_18_444444, R.style.text_14_666666);
				}

			} else {
				titleText.setTextAppearance(hostActivity,
						R.style.text_18_444444);
			}
			titleText.setGravity(Gravity.CENTER);
			titleText.setText(builder);
		}

		/**
		 * Styles the title and subtitle through GSSpannableUtil; without a host activity it
		 * returns an empty builder.
		 */
		private SpannableStringBuilder buildTitleSpan(String title,
				String subTitle, int style1, int style2) {
			SpannableStringBuilder builder;
			if (hostActivity != null) {
				GSSpannableUtil gsSpannableUtil = new GSSpannableUtil(
						hostActivity);
				builder = gsSpannableUtil.createTwoPartText(title, subTitle,
						style1, style2);
			} else {
				builder = new SpannableStringBuilder("");
			}
			return builder;
		}

		final void hideRightButton() {
			if (rightTextButton != null) {
				rightTextButton.setVisibility(View.INVISIBLE);
				rightTextButton.setOnClickListener(itemClickListener);
			}
		}

		/**
		 * Returns null for a missing or empty array. Missing string fields become "" and
		 * badgeNumber becomes 0; a non-object entry throws, and the items parsed up to that point
		 * are returned.
		 */
		private ArrayList<NavBarItem> parseNavBarItems(JSONArray moreJsonArray) {
			ArrayList<NavBarItem> retValue = null;
			if (moreJsonArray == null || moreJsonArray.length() == 0) {
				return retValue;
			}
			retValue = new ArrayList<NavBarItem>();
			try {
				for (int i = 0; i < moreJsonArray.length(); i++) {
					JSONObject obj2 = moreJsonArray.getJSONObject(i);
					NavBarItem barItem = new NavBarItem();
					barItem.imagePath = obj2.optString("imagePath", "");
					barItem.pressedImagePath = obj2.optString("pressedImagePath", "");
					barItem.tagname = obj2.optString("tagname", "");
					barItem.value = obj2.optString("value", "");
					barItem.badgeNumber = obj2.optInt("badgeNumber");
					barItem.pageId = obj2.optString("pageId", "");
					barItem.businessCode = obj2.optString("businessCode", "");
					barItem.httpImageUrl = obj2.optString("httpImageUrl", "");
					obj2.optString("a_icon", "");

					retValue.add(barItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return retValue;
		}

		private class ButtonClickListener implements View.OnClickListener {
			private Object tag = null;

			public ButtonClickListener(Object tag) {
				super();
				this.tag = tag;
			}

			@Override
			public void onClick(View v) {
				// The tag set by applyRightButtons or updateCenterButton is the tagname sent back
				// to the page. "share" also sends sourceViewTag 1, shareContentType "url" and the
				// current page URL; other tagnames send no parameter.
				Object target = v.getTag();
				if (target instanceof String) {
					String currentUrl = null;
					JSONObject jsonObject = null;
					String tagname = (String) target;
					appendConsole("onClick:" + tagname);
					if ("share".equals(tagname)) {
						jsonObject = new JSONObject();
						try {
							jsonObject.put("sourceViewTag", 1);
							jsonObject.put("shareContentType", "url");
							currentUrl = GSWebFragment.this.webView.getUrl();
							jsonObject.put("contentURL", currentUrl);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					callBridgeIfReady(tagname, jsonObject);
				}
			}

		}

		private class SideItemClickListener implements CtripSideBar.SideItemClickEvent {

			public SideItemClickListener(Object tag) {
				super();
			}

			@Override
			public void onItemClick(String type) {
				Object target = type;
				if (target instanceof String) {
					String tagname = (String) target;
					appendConsole("onClick:" + tagname);
					callBridgeIfReady(tagname, null);
				}
			}
		}

		/**
		 * Keyed by view id; true once applyButtonItem has enlarged that view's padding.
		 */
		Map<Integer, Boolean> paddedViews = new HashMap<Integer, Boolean>();
	}

	/**
	 * Skips empty tagnames and the time before the WebView exists; used by all bridge click paths.
	 */
	public void callBridgeIfReady(String tagname, JSONObject jsonParam) {
		if (!isBlank(tagname) && webView != null) {
			callBridge(tagname, jsonParam);
		}
	}

	private boolean isBlank(String tagname) {
		return StringUtil.emptyOrNull(tagname);
	}

	/**
	 * Bound to the main looper, so bridge-thread code can post view work to the UI thread.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());

	private RelativeLayout webContainer;

	private GSFrameLayout4Loading loadingLayout;
	public AthenaWebView webView;

	private FullScreenChromeClient chromeClient;
	private View rootView;

	private View customView;

	private FrameLayout videoContainer;

	private WebChromeClient.CustomViewCallback customViewCallback;

	// Flag indicates no arguments input.
	// If noArguments=true,presume some other arguments will specified.
	private boolean noArguments = false;
	// 加载页面是否出错
	private boolean loadFailed = false;
	public String url = "";
	protected String title = "";

	private View leftButton;

	/**
	 * True from onShowCustomView until onHideCustomView; the back methods and onResume check it.
	 */
	private boolean fullScreen = false;
	private FragmentActivity hostActivity;

	private boolean storyMode = false;
	/**
	 * Gates onJsAlert: false between onPageStarted and onPageFinished, true otherwise.
	 */
	boolean pageFinished = true;

	@Override
	public boolean onBackPressed() {
		boolean rlt = true;
		if (fullScreen) {
			customViewCallback.onCustomViewHidden();
		} else {
			rlt = webView.canGoBack();
		}
		return rlt;
	}

	public void reloadPage() {
		// The mask shown here is hidden again in onPageFinished.
		loadingLayout.showLoadingView();
		webView.reload();
	}

	/**
	 * Loads the URL exactly as given, without the tracking parameters openUrl adds.
	 */
	public GSWebFragment loadUrl(String url) {
		webView.loadUrl(url);
		return this;
	}

	/**
	 * Calls from other threads re-post themselves to the main thread, because the console TextView
	 * may only be changed there. Empty segments are skipped, and each line is prefixed with the
	 * current time from DateUtil format 12.
	 */
	public void appendConsole(final String consoleSegment) {
		// the plugins' bridge methods call this on the bridge thread
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					appendConsole(consoleSegment);
				}
			});
			return;
		}
		try {
			if (StringUtil.emptyOrNull(consoleSegment))
				return;
			String log = DateUtil.getCalendarStrBySimpleDateFormat(
					DateUtil.getCurrentCalendar(), 12);
			consoleMessage.append(log + ":" + consoleSegment + "\r\n");
		} catch (IllegalStateException e) {

		}
	}

	public boolean hasLoadError() {
		return loadFailed;
	}

	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// Moves the WebView to "about:back" before the fragment's own teardown runs.
			webView.loadUrl("about:back");
		}

		super.onDestroy();
	}

	public boolean hasCustomView() {
		return customView != null;
	}

	/**
	 * Calls the chrome client's hide logic directly, then forces portrait; it needs an attached
	 * activity.
	 */
	public void hideCustomView() {
		chromeClient.onHideCustomView();
		getActivity()
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Trims the URL and appends the fixed tracking query once: "page" becomes "page?" plus the
	 * parameters, and "page?a=1" becomes "page?a=1&" plus them. The contains check keeps a second
	 * call from adding them again; null or empty URLs are left alone.
	 */
	protected void appendTrackingParams() {
		url = (url == null ? null : url.trim());
		if (TextUtils.isEmpty(url))
			return;

		final String TRACKING_PARAMS = "allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&from_native_page=1";
		if (!url.contains(TRACKING_PARAMS)) {
			if (url.contains("?")) {
				url += '&' + TRACKING_PARAMS;
			} else {
				url += '?' + TRACKING_PARAMS;
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the loading mask even when nothing will load, for example when there were no
		// arguments.
		loadingLayout.showLoadingView();
		if (noArguments || null == url) {
			return;
		}
		// For a non-http scheme, the URL is handed to another app and the host activity is
		// finished 1500 ms later. If no app handles it, the mask is hidden and the screen stays
		// open.
		if (url.startsWith("http") || url.startsWith("https")) {
			webView.loadUrl(url);
		} else {
			try {
				Intent myIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				getActivity().startActivity(myIntent);
				loadingLayout.hideLoadingView();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getActivity() != null) {
							getActivity().finish();
						}
					}
				}, 1500);
			} catch (ActivityNotFoundException ex) {
				loadingLayout.hideLoadingView();
				Log.d(TAG, url);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Outside full screen, each resume calls the page's onAppear hook. A value stored under
		// WEBVIEW_CALL_BACK_VALUE is removed so it is delivered only once, and it is pasted into
		// the script as is, so its text must be a valid script expression.
		if (!fullScreen) {
			try {
				Object callBackValue = ModelRegistry
						.getValue("WEBVIEW_CALL_BACK_VALUE",
								"WEBVIEW_CALL_BACK_VALUE");
				ModelRegistry.removeKey("WEBVIEW_CALL_BACK_VALUE");
				if (callBackValue == null) {
					evaluateScript("Lizard.instance.curView.onAppear()");
				} else {
					evaluateScript("Lizard.instance.curView.onAppear("
							+ callBackValue + ")");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hides the title bar for full screen and shows it again otherwise.
	 */
	public void toggleNavBar(boolean isFullScreen) {
		Log.w(TAG, "toggleNavBar:" + isFullScreen);
		titleLayout.setVisibility((isFullScreen ? View.GONE : View.VISIBLE));
	}
}
