/*
 * Runs a QQ OAuth login inside a WebView, then passes the resulting access token to the
 * server-side login flow. The page at the static URL is loaded. When it redirects to the
 * configured redirect URI, QQWebViewClient intercepts it, handleRedirectUrl parses its parameters,
 * and QQDialogListener exchanges the code for a token over HTTP. The token reaches mHandler as a
 * SUCCESS message, which calls checkAccountHasBind; that server call either logs in through
 * sendThirdLoginService or opens the account-binding screen. A 20-second runnable posted on each
 * page start closes the screen if loading stalls, and finish(Runnable) removes it before closing.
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
import android.webkit.WebSettings;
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

/**
 * Serves as the click callback for both the progress dialog tagged "qqAuth" and the network-error
 * dialog tagged "net_error"; the tag passed to each click method tells them apart.
 */
public class QQAuthorizeActivity extends CtripLoginActivity implements CtripExcuteDialogFragmentCallBack,
        CtripSingleDialogFragmentCallBack {

    WebView mWebView;

    private SharedPreferences mSharePreference;// QQ授权码存储
    private QQDialogListener qqListener = new QQDialogListener();
    /**
     * Must be assigned before this activity is created, because setUpWebView loads it once during
     * onCreate.
     */
    public static String URL = "";

    /**
     * Values carried in Message.arg1 to mHandler; Error and Exception take the same branch, which
     * shows msg.obj as a toast.
     */
    public static final int SUCCESS = 0;
    public static final int Error = 1;
    public static final int Exception = 2;

    /**
     * Brings token results and error texts from the listener callbacks back onto this handler's
     * looper, where the server call and toasts run.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive after the activity started finishing, so no server call or
            // toast follows a closed screen.
            if (isFinishing())
                return;
            switch (msg.arg1) {
            case SUCCESS:
                String token = msg.getData().getString("access_token");
                // An empty token is still forwarded here, because the response parser defaults it
                // to "" when no access_token segment is present.
                checkAccountHasBind(token);
                break;
            case Error:
            case Exception:
                String errorMessage = (String) msg.obj;
                if (!StringUtil.emptyOrNull(errorMessage))
                    CommonUtil.showToast(errorMessage);
                break;
            }
        }

    };

    /**
     * Removes every pending post of the given runnable before closing, so a timeout scheduled by
     * an earlier page start cannot fire later.
     */
    final void finish(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
        finishCurrentActivity();
    }

    private Runnable runnable = new Runnable() {
        public void run() {
            if (!isFinishing() && mWebView != null) {
                // Progress below 100 after the delay means the page has not finished loading; a
                // fully loaded page leaves the screen open.
                if (mWebView.getProgress() < 100) {
                    Toast.makeText(QQAuthorizeActivity.this, "连接超时", 1000).show();
                    // Dismisses the loading dialog before finishing so it does not outlive the
                    // WebView it covered.
                    CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "qqAuth");
                    finish(this);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_auth_layout);
        mSharePreference = PreferenceManager.getDefaultSharedPreferences(this);
        // With a connection, a non-dismissable progress dialog tagged "qqAuth" covers the page
        // while it loads; without one, a dialog offers to dial support or acknowledge.
        if (NetworkStateUtil.checkNetworkState()) {
            CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS,
                    "qqAuth").setDialogContext(getString(R.string.weibo_loading_auth_page)).setBackable(false)
                    .setSpaceable(false).creat();
            CtripDialogManager.showDialogFragment(this.getSupportFragmentManager(), exchangeModel, null, this);
        } else {
            CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                    "net_error").setDialogTitle(getString(R.string.commom_error_net_unconnect_title))
                    .setDialogContext(getString(R.string.commom_error_net_unconnect))
                    .setPostiveText(getString(R.string.dial)).setNegativeText(getString(R.string.yes_i_konw)).creat();
            CtripDialogManager.showDialogFragment(this.getSupportFragmentManager(), exchangeModel, null, this);
        }
        // Runs in both branches, so the WebView is set up even when the network-error dialog is
        // shown.
        setUpWebView();

    }

    @Override
    public void onSingleBtnClick(String TAG) {
        // Only the loading dialog's button closes the screen here, clearing pending timeouts
        // first.
        if ("qqAuth".equals(TAG)) {
            finish(runnable);
        }
    }

    @Override
    public void onPositiveBtnClick(String TAG) {
        if ("net_error".equals(TAG)) {
            LoginUtil.goNativeCall(this.getResources().getString(R.string.telephone_number));
        }
    }

    @Override
    public void onNegtiveBtnClick(String TAG) {
        // Every negative button closes the screen through plain finish(); pending timeout posts
        // are not removed here, but the runnable checks isFinishing before acting.
        finish();
    }

    private void setUpWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // Without network no client is installed, so the load runs without redirect interception,
        // the timeout and dialog removal.
        if (NetworkStateUtil.checkNetworkState())
            mWebView.setWebViewClient(new QQWebViewClient());
        mWebView.loadUrl(URL);
        mWebView.requestFocus();
    }

    private class QQWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(" Redirect URL: " + url);

            // A URL such as the redirect URI followed by "?code=..." is handled in code, and
            // returning true keeps the WebView from loading it.
            if (url.startsWith(ThirdLoginUtil.QQ_APP_REDIRECTURL)) {
                handleRedirectUrl(view, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (isFinishing())
                return;
            // Only the loading dialog is removed on a load error; the timeout post stays queued
            // and decides later whether to close the screen.
            CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "qqAuth");

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 20秒后，如果还没有加载出来，就认为连接超时
            mHandler.postDelayed(runnable, 20000);
            // Each page start, including every redirect, queues another copy of the runnable;
            // finish(Runnable) clears them all at once.
            if (!isFinishing())
                super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isFinishing())
                return;
            // Shows the WebView once the page is loaded; the dialog removal repeats harmlessly on
            // later page finishes.
            CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "qqAuth");
            mWebView.setVisibility(View.VISIBLE);
        }

        @SuppressLint("NewApi")
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, leaving the page unloaded.
            handler.cancel();
        }

    }

    class QQDialogListener implements ThirdDialogListener {

        @Override
        public void onComplete(Bundle values) {
            // The authorization code arrives as the "code" parameter of the redirect URL and is
            // kept in preferences before the exchange.
            String code = values.getString("code");
            SharedPreferences.Editor editor = mSharePreference.edit();
            editor.putString("qq_auth_code", code);
            editor.commit();
            // Substitutes the bracketed markers with the app id, app key, received code and
            // redirect URI to form the token request for graph.qq.com.
            String url = "https://graph.qq.com/oauth2.0/token?grant_type=authorization_code&client_id=[YOUR_APPID]&client_secret=[YOUR_APP_Key]&code=[The_AUTHORIZATION_CODE]&state=test&redirect_uri=[YOUR_REDIRECT_URI]"
                    .replace("[YOUR_APPID]", ThirdLoginUtil.QQ_APP_ID)
                    .replace("[YOUR_APP_Key]", ThirdLoginUtil.QQ_APP_KEY).replace("[The_AUTHORIZATION_CODE]", code)
                    .replace("[YOUR_REDIRECT_URI]", ThirdLoginUtil.QQ_APP_REDIRECTURL);
            
            new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS,"progress_dialog").setBussinessCancleable(false).setBackable(false).setSpaceable(false).setDialogContext("请稍候……");

            // The HTTP exchange returns a body of "&"-separated key=value pairs, parsed in
            // onComplete below.
            AsyncHttpRunner.request(url, new RequestListener() {

                @Override
                public void onComplete(String respose) {
                    // Defaults used when the body is empty or lacks the field.
                    String token = "";
                    long expires_time = 0L;

                    if (!StringUtil.emptyOrNull(respose)) {
                        // For "access_token=ABC&expires_in=7776000&refresh_token=XYZ", the split
                        // yields three segments, giving token "ABC" and expires_time 7776000.
                        String[] arr = respose.split("&");
                        for (String str : arr) {
                            // Checks are ordered, so a segment containing "access_token" is taken
                            // as the token before the other checks run.
                            if (str.contains("access_token")) {
                                token = str.replace("access_token=", "");
                            } else if (str.contains("expires_in")) {
                                String expTime = str.replace("expires_in=", "");
                                expires_time = StringUtil.toLong(expTime);
                            } else if (str.contains("refresh_token")) {
                                str.replace("refresh_token=", "");
                            }
                        }

                    }

                    // Sends the token as a SUCCESS message so checkAccountHasBind runs on the
                    // handler's looper rather than the callback's thread.
                    if (!isFinishing()) {
                        Message msg = mHandler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putString("access_token", token);
                        msg.setData(data);
                        msg.arg1 = SUCCESS;
                        msg.sendToTarget();
                    }

                }

                @Override
                public void onError(Exception e) {
                    // Posted to mHandler so the toast and the close run on the handler's looper,
                    // and skipped if the screen is already finishing.
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (isFinishing())
                                return;
                            CommonUtil.showToast(getString(R.string.qq_login_error));
                            QQAuthorizeActivity.this.finish(runnable);
                        }
                    });
                }
            });
        }

        @Override
        public void onError(DialogError e) {
            // Forwards the dialog error text to mHandler, which shows it as a toast without
            // closing the screen.
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.arg1 = Error;
                msg.obj = e.getMessage();
                msg.sendToTarget();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.arg1 = Exception;
                // 处理消息时按字符串读取
                msg.obj = e.getMessage();
                msg.sendToTarget();
            }
        }

        /**
         * A denied authorization ends here with no message, and the screen stays open.
         */
        @Override
        public void onCancel() {

        }

    }

    private void handleRedirectUrl(WebView view, String url) {
        try {
            // Splits the redirect URL's parameters into a Bundle that drives the three outcomes
            // below.
            Bundle values = Utility.parseUrl(url);

            String error = values.getString("error");
            String error_code = values.getString("error_code");

            // No "error" and no "error_code" means success; "error=access_denied" means the user
            // declined; any other error becomes a WeiboException carrying the parsed code.
            if (error == null && error_code == null) {
                qqListener.onComplete(values);
            } else if ("access_denied".equals(error)) {
                qqListener.onCancel();
            } else {
                qqListener.onWeiboException(new WeiboException(error, StringUtil.toInt(error_code)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查账户绑定状态
     * 
     * @param accessToken
     */
    public void checkAccountHasBind(String accessToken) {
        // Asks the server whether this third-party token is already tied to an account, with a
        // cancellable cover and "请稍候..." shown while the request runs.
        SenderResultModel sender = LoginSender.getInstance().sendCheckThirdAccountStatusV2(ThirdLoginUtil.trdType,
                accessToken);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builderSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builderSendModel.setJumpFirst(false);
        builderSendModel.setbIsShowErrorInfo(true);
        builderSendModel.setbShowCover(true);
        builderSendModel.setbIsCancleable(true);
        builderSendModel.setProcessText("请稍候...");
        builderSendModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel exchangeResultModel) {
            }

            @Override
            public void bussinessSuccess(String tag, ResponseModel responseModel, boolean fromCached) {
                OtherThirdAccountCacheBean bean = OtherThirdAccountCacheBean.getInstance();
                int result = bean.result;
                // Stores the token held in the cache bean globally, since both
                // sendThirdLoginService and the binding screen read it from ThirdLoginUtil.
                ThirdLoginUtil.accessToken = bean.accessToken;
                Log.d("tag", "reuslt success message" + result);
                // A result of 0 logs in directly; any other value opens the binding screen.
                if (result == 0) {
                    sendThirdLoginService();
                } else {
                    startThirdToAccountBindActivity();
                }
            }

            @Override
            public void bussinessFail(String tag, ResponseModel responseModel, boolean fromCached) {

                String errorInfo = OtherThirdAccountCacheBean.getInstance().resultMessage;
                // A server message takes priority; otherwise a generic login-error text is chosen
                // by the current third-party type.
                if (!StringUtil.emptyOrNull(errorInfo)) {
                    CommonUtil.showToast(errorInfo);
                } else {
                    switch (ThirdLoginUtil.trdType) {
                    case sina:
                        CommonUtil.showToast(getString(R.string.weibo_login_error));
                        break;
                    case qq:
                        CommonUtil.showToast(getString(R.string.qq_login_error));
                        break;
                    case renren:
                        CommonUtil.showToast(getString(R.string.renren_login_error));
                        break;
                    }
                }
                // Every failure path closes this screen after the toast.
                finishCurrentActivity();

            }

            @Override
            public void bussinessCancel(String tag, ResponseModel responseModel) {
            }
        });
        CtripServerManager.getTargetNow(builderSendModel.create(), null, this);

    }

    /**
     * 用于发送第三方登录
     */
    final void sendThirdLoginService() {
        // Requests an automatic bound login using the token saved by checkAccountHasBind, the
        // current third-party type and login entrance, marking the login way as App.
        SenderResultModel sender = LoginSender.getInstance().sendAutoBindThirdPartyLogin(ThirdLoginUtil.accessToken,
                ThirdLoginUtil.trdType, ThirdLoginUtil.loginEntranceEnum, LoginWayEnum.App);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builderSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builderSendModel.setJumpFirst(false);
        builderSendModel.setbIsShowErrorInfo(true);
        builderSendModel.setbShowCover(true);
        builderSendModel.setbIsCancleable(true);
        builderSendModel.setProcessText("请稍候...");
        builderSendModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel exchangeResultModel) {
            }

            @Override
            public void bussinessSuccess(String tag, ResponseModel responseModel, boolean fromCached) {

                // Reports a successful member login before closing this screen.
                onMemberLogin(true);
                finish();
            }

            @Override
            public void bussinessFail(String tag, ResponseModel responseModel, boolean fromCached) {

                // Error code 90001 only shows a retry toast and keeps the screen open; any other
                // failure, including a null response, closes it.
                if (responseModel != null && responseModel.getErrorCode() == 90001) {
                    CommonUtil.showToast("抱歉！加载失败，请重试。");
                } else {
                    finish();
                }
            }

            @Override
            public void bussinessCancel(String tag, ResponseModel responseModel) {
            }
        });
        CtripServerManager.getTargetNow(builderSendModel.create(), null, this);
    }

    final void startThirdToAccountBindActivity() {
        Intent in = new Intent(this, ToThirdAccountBindActivity.class);
        // The binding screen opens only with a non-empty token; otherwise nothing starts and this
        // screen stays open.
        if (!TextUtils.isEmpty(ThirdLoginUtil.accessToken)) {
            startActivity(in);
        }
    }

}
