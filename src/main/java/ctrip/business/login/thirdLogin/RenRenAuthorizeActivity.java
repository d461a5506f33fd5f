/*
 * Runs a Renren OAuth login inside a WebView and turns the result into an app login. The page at
 * URL loads, and its redirect to ThirdLoginUtil.REDIRECTURL is caught and parsed. The
 * authorization code in it is traded for an access token over AsyncHttpRunner, and the result goes
 * back through mHandler as a Message. The token is then checked with the server. If the account is
 * already bound, the user is logged in; otherwise the bind screen opens. ThirdLoginUtil's static
 * fields carry the token, the type and the entrance between these steps. A 20-second timeout
 * closes the page if loading stalls.
 */
package ctrip.business.login.thirdLogin;

import android.net.http.SslError;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.util.Utility;

import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.cachebean.OtherThirdAccountCacheBean;
import ctrip.business.login.component.DialogError;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.net.AsyncHttpRunner;
import ctrip.business.login.net.RequestListener;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.fragment.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.business.login.view.interfaces.ThirdDialogListener;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to login renren oauth
 */
public class RenRenAuthorizeActivity extends CtripLoginActivity implements
		CtripExcuteDialogFragmentCallBack, CtripSingleDialogFragmentCallBack {

	/**
	 * Page that setUpWebView loads. It is static and read during onCreate, so it must be set
	 * before this activity starts.
	 */
	public static String URL = "";

	/**
	 * Values of Message.arg1 that mHandler switches on. Error and Exception share one branch,
	 * which toasts the String in msg.obj.
	 */
	public static final int SUCCESS = 0;
	public static final int Error = 1;
	public static final int Exception = 2;
	WebView mWebView;
	/**
	 * Gets the parsed redirect outcome and WebView load errors and turns them into mHandler
	 * messages or calls.
	 */
	public RenRenDialogListener rrListener = new RenRenDialogListener();
	/**
	 * Created during activity construction, so its messages are handled on the thread that built
	 * the activity. Background HTTP callbacks reach the UI through it.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Returns early once finishing, so no toast or server request starts after the
			// activity closes.
			if (isFinishing()) {
				return;
			}
			switch (msg.arg1) {
			case SUCCESS:
				Bundle data = msg.getData();
				// A SUCCESS message carries the token in its data Bundle under "access_token", put
				// there by the token-exchange callback below.
				String access_token = data.getString("access_token");
				checkAccountHasBind(access_token);
				break;
			case Error:
			case Exception:
				String errorDescription = (String) msg.obj;
				if (!StringUtil.emptyOrNull(errorDescription)) {
					CommonUtil.showToast(errorDescription);
				}
				break;
			default:
				break;
			}
		}
	};
	private SharedPreferences mSharePreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_auth_layout);
		mSharePreference = PreferenceManager
				.getDefaultSharedPreferences(this);
		// With a network, a progress dialog tagged "renrenAuth" covers the page, and neither back
		// nor an outside tap dismisses it. onPageFinished, onReceivedError or the timeout removes
		// it. Without a network, a "net_error" dialog appears instead: its positive button dials
		// and its negative button closes the activity.
		if (NetworkStateUtil.checkNetworkState()) {
			CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.PROGRESS, "renrenAuth")
					.setDialogContext(
							getString(R.string.weibo_loading_auth_page))
					.setBackable(false).setSpaceable(false).creat();
			CtripDialogManager.showDialogFragment(getSupportFragmentManager(),
					exchangeModel, null, RenRenAuthorizeActivity.this);
		} else {
			CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, "net_error")
					.setDialogTitle(
							getString(R.string.commom_error_net_unconnect_title))
					.setDialogContext(
							getString(R.string.commom_error_net_unconnect))
					.setPostiveText(getString(R.string.dial))
					.setNegativeText(getString(R.string.yes_i_konw)).creat();
			CtripDialogManager.showDialogFragment(getSupportFragmentManager(),
					exchangeModel, null, RenRenAuthorizeActivity.this);
		}
		// Runs in both branches, so the WebView still loads when there is no network, just without
		// the redirect-catching client.
		setUpWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 处理连接超时问题
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Posted 20 seconds after each page start. If the page has not reached full progress
			// by then, it toasts, removes the progress dialog and closes through finish(Runnable).
			if (!isFinishing() && mWebView != null
					&& mWebView.getProgress() < 100) {
				Toast.makeText(RenRenAuthorizeActivity.this, "连接超时", 1000).show();
				CtripFragmentExchangeController.removeFragment(
						getSupportFragmentManager(), "renrenAuth");
				RenRenAuthorizeActivity.this.finish(this);
			}
		}
	};

	/**
	 * Removes every pending post of ru before closing, so timeouts queued by earlier page starts
	 * cannot fire after the activity ends.
	 */
	final void finish(Runnable ru) {
		mHandler.removeCallbacks(ru);
		finishCurrentActivity();
	}

	@Override
	public void onSingleBtnClick(String tag) {
		// Only the progress dialog's tag reacts here. Closing also cancels any pending timeout.
		if ("renrenAuth".equals(tag)) {
			finish(runnable);
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if ("net_error".equals(tag)) {
			LoginUtil
					.goNativeCall(getResources().getString(R.string.telephone_number));
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		// Closes the activity for every tag, since no tag is checked.
		finish();
	}

	private void setUpWebView() {
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		// Login pages need JavaScript; form data and passwords are not stored by the WebView.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setSaveFormData(false);
		mWebView.getSettings().setSavePassword(false);
		if (NetworkStateUtil.checkNetworkState()) {
			mWebView.setWebViewClient(new RenRenWebViewClient());
		}
		mWebView.loadUrl(URL);
		mWebView.requestFocus();
	}

	private class RenRenWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d(" Redirect URL: " + url);
			// Any URL starting with the redirect address is parsed instead of loaded. Returning
			// true keeps the WebView from navigating to it.
			if (url.startsWith(ThirdLoginUtil.REDIRECTURL)) {
				handleRedirectUrl(view, url);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (!isFinishing()) {
				// The listener posts an Error message whose text is the WebView's error
				// description. The progress dialog is removed so the toast is visible.
				rrListener.onError(new DialogError(description, errorCode,
						failingUrl));
				CtripFragmentExchangeController.removeFragment(
						getSupportFragmentManager(), "renrenAuth");
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Each page start, including each redirect step, queues one more timeout.
			// finish(Runnable) clears all of them at once.
			mHandler.postDelayed(runnable, 1000 * 20);
			if (!isFinishing()) {
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!isFinishing()) {
				CtripFragmentExchangeController.removeFragment(
						getSupportFragmentManager(), "renrenAuth");
				// The WebView is made visible at this point, once a page has finished loading.
				mWebView.setVisibility(View.VISIBLE);
			}
		}

		@SuppressLint("NewApi")
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Every certificate error cancels the load rather than continuing it.
			handler.cancel();
		}
	}

	private void handleRedirectUrl(WebView view, String url) {
		try {
			// The redirect's query parameters decide the path. For example, "?code=abc" has no
			// error keys and goes to onComplete. "error=access_denied" goes to onCancel. Any other
			// error or error_code becomes a WeiboException, with the code converted by
			// StringUtil.toInt.
			Bundle values = Utility.parseUrl(url);
			String error = values.getString("error");
			String error_code = values.getString("error_code");
			if (error == null && error_code == null) {
				rrListener.onComplete(values);
			} else if ("access_denied".equals(error)) {
				// 用户或授权服务器拒绝授予数据访问权限
				rrListener.onCancel();
			} else {
				rrListener
						.onWeiboException(new WeiboException(error, StringUtil
								.toInt(error_code)));
			}
		} catch (Exception e) {
			// A failure anywhere in this path, listener calls included, is only printed; the user
			// gets no message.
			e.printStackTrace();
		}
	}

	// 检查用户是否绑定，如果绑定就走登录，没有绑定就绑定
	public void checkAccountHasBind(String accessToken) {
		// Sends the bind-status check for the current third-party type. The reply is read from the
		// OtherThirdAccountCacheBean singleton, not from responseObj.
		final SenderResultModel srm = LoginSender.getInstance()
				.sendCheckThirdAccountStatusV2(ThirdLoginUtil.trdType, accessToken);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				srm);
		builder.setJumpFirst(false);
		builder.setbIsShowErrorInfo(true);
		builder.setbShowCover(true);
		builder.setbIsCancleable(true);
		builder.setProcessText("请稍候...");
		builder.addServerInterface(new BaseServerInterface() {

					@Override
					public void bussinessStar(SenderResultModel srm) {
					}

					@Override
					public void bussinessSuccess(String tag,
							ResponseModel responseObj, boolean cacheData) {
						OtherThirdAccountCacheBean result = OtherThirdAccountCacheBean
								.getInstance();
						int reultCode = result.result;
						// The token read here replaces the one passed in. sendThirdLoginService
						// and startThirdToAccountBindActivity read this stored copy.
						ThirdLoginUtil.accessToken = result.accessToken;
						Log.d("tag", "reuslt success message" + reultCode);
						// A result of 0 means the account is already bound, so the user logs in
						// directly. Any other value opens the bind screen.
						if (reultCode == 0) {
							sendThirdLoginService();
						} else {
							startThirdToAccountBindActivity();
						}
					}

					@Override
					public void bussinessFail(String tag,
							ResponseModel responseObj, boolean cacheData) {
						// A message from the server is shown first. Only if it is empty does a
						// per-type fallback toast appear. The activity closes in either case.
						String message = OtherThirdAccountCacheBean
								.getInstance().resultMessage;
						if (!StringUtil.emptyOrNull(message)) {
							CommonUtil.showToast(message);
						} else {
							switch (ThirdLoginUtil.trdType) {
							case sina:
								CommonUtil
										.showToast(getString(R.string.weibo_login_error));
								break;
							case qq:
								CommonUtil
										.showToast(getString(R.string.qq_login_error));
								break;
							case renren:
								CommonUtil
										.showToast(getString(R.string.renren_login_error));
								break;
							default:
								break;
							}
						}

						finishCurrentActivity();
					}

					@Override
					public void bussinessCancel(String tag,
							ResponseModel responseObj) {
					}
				});
		// Sends the request at once. The progress cover is cancellable, and the callbacks above
		// handle the result.
		CtripServerManager.getTargetNow(builder.create(), null,
				RenRenAuthorizeActivity.this);
	}

	/**
	 * Try to login without bind ,send Third Login Service
	 */
	final void sendThirdLoginService() {
		// Uses the token, type and entrance kept in ThirdLoginUtil, so checkAccountHasBind's
		// success path must already have stored accessToken.
		final SenderResultModel srm = LoginSender.getInstance()
				.sendAutoBindThirdPartyLogin(ThirdLoginUtil.accessToken,
						ThirdLoginUtil.trdType, ThirdLoginUtil.loginEntranceEnum,
						LoginWayEnum.App);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				srm);
		builder.setJumpFirst(false);
		builder.setbIsShowErrorInfo(true);
		builder.setbShowCover(true);
		builder.setbIsCancleable(true);
		builder.setProcessText("请稍候...");
		builder.addServerInterface(new BaseServerInterface() {

					@Override
					public void bussinessStar(SenderResultModel srm) {
					}

					@Override
					public void bussinessSuccess(String tag,
							ResponseModel responseObj, boolean cacheData) {

						// Marks the member as logged in, then closes this page.
						onMemberLogin(true);
						finish();
					}

					@Override
					public void bussinessFail(String tag,
							ResponseModel responseObj, boolean cacheData) {
						// Error code 90001 keeps the page open and asks the user to retry. Any
						// other failure, or a null response, closes it.
						if (responseObj != null
								&& responseObj.getErrorCode() == 90001) {
							CommonUtil.showToast("抱歉！加载失败，请重试。");
						} else {
							finish();
						}
					}

					@Override
					public void bussinessCancel(String tag,
							ResponseModel responseObj) {
					}
				});
		CtripServerManager.getTargetNow(builder.create(), null,
				RenRenAuthorizeActivity.this);
	}

	// 到账号绑定界面
	final void startThirdToAccountBindActivity() {
		// The bind screen opens only when a token is stored. This activity is not finished here
		// and stays beneath it.
		Intent mIntent = new Intent(RenRenAuthorizeActivity.this,
				ToThirdAccountBindActivity.class);
		if (!TextUtils.isEmpty(ThirdLoginUtil.accessToken)) {
			startActivity(mIntent);
		}
	}

	class RenRenDialogListener implements ThirdDialogListener {

		@Override
		public void onComplete(Bundle values) {
			// Fills the code and redirect address into the token-request template. If the redirect
			// had no "code", replace throws NullPointerException, which the catch in
			// handleRedirectUrl prints.
			String code = values.getString("code");
			String url = "https://graph.renren.com/oauth/token?"
					+ "grant_type=authorization_code&"
					+ "client_id=[YOUR_API_KEY]&"
					+ "redirect_uri=[YOUR_CALLBACK_URL]&"
					+ "client_secret=[YOUR_SECRET_KEY]&"
					+ "code=[The_AUTHORIZATION_CODE]";
			url = url.replace("[YOUR_API_KEY]", "");
			url = url.replace("[YOUR_SECRET_KEY]", "");
			url = url.replace("[The_AUTHORIZATION_CODE]", code);
			url = url.replace("[YOUR_CALLBACK_URL]",
					ThirdLoginUtil.REDIRECTURL);
			new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.PROGRESS, "progress_dialog")
					.setBussinessCancleable(false).setBackable(false)
					.setSpaceable(false).setDialogContext("请稍候……");

			// Callbacks are not assumed to run on the UI thread. onError posts to mHandler, and
			// onComplete sends a Message, before touching the UI.
			AsyncHttpRunner.request(url, new RequestListener() {
				@Override
				public void onError(Exception e) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing()) {
								CommonUtil.showToast(getString(R.string.renren_login_error));
								RenRenAuthorizeActivity.this
										.finish(RenRenAuthorizeActivity.this.runnable);
							}
						}
					});
				}

				@Override
				public void onComplete(String response) {
					JSONObject json;
					try {
						json = new JSONObject(response);
						// All of expires_in, refresh_token and user.id must be present. If any is
						// missing, the getters throw JSONException and no SUCCESS message is sent,
						// even though only the token is used.
						if (!json.isNull("access_token")) {
							String accessToken = json
									.optString("access_token");
							long expiresIn = json.getLong("expires_in");
							String refreshToken = json
									.getString("refresh_token");
							JSONObject user = json.getJSONObject("user");
							String renrenId = user.getString("id");
							if (!isFinishing()) {
								// The SUCCESS message leads mHandler to call checkAccountHasBind
								// with this token.
								Message m = mHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("access_token", accessToken);
								m.setData(b);
								m.arg1 = SUCCESS;
								m.sendToTarget();
							}
						}
					} catch (JSONException e) {
						// Malformed JSON sends nothing, so the page stays open with no feedback.
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onError(DialogError e) {
			// The message text becomes msg.obj; mHandler toasts it only if it is non-empty.
			if (mHandler != null) {
				Message m = mHandler.obtainMessage();
				m.arg1 = Error;
				m.obj = e.getMessage();
				m.sendToTarget();
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if (mHandler != null) {
				Message m = mHandler.obtainMessage();
				m.arg1 = Exception;
				m.obj = e.getMessage();
				m.sendToTarget();
			}
		}

		/**
		 * A denied authorization does nothing, and the page stays open.
		 */
		@Override
		public void onCancel() {
		}
	}
}
