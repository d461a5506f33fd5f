/*
 * Runs a Sina Weibo OAuth login inside a WebView. The page at URL is loaded, and when the WebView
 * tries to open the registered redirect address, its query parameters are parsed and passed to
 * WeiBoDialogListener. An authorization code is traded over HTTPS for an access token, which goes
 * back to the main thread through mHandler and is then checked with the server for an existing
 * account binding. A bound account is logged in through sendThirdLoginService, and an unbound one
 * opens the bind screen. Static fields in ThirdLoginUtil (trdType, accessToken, app id and key,
 * redirect URL) carry shared state between these steps.
 */
package ctrip.business.login.thirdLogin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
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

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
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

public class WeiBoAuthorizeActivity extends CtripLoginActivity implements
        CtripExcuteDialogFragmentCallBack, CtripSingleDialogFragmentCallBack {
    WebView mWebView;
    /**
     * Starts empty and is read only once, in setUpWebView during onCreate, so callers must assign
     * it before this activity starts.
     */
    public static String URL = "";
    /**
     * Built from the token-exchange response; here it is used only for the isSessionValid check
     * before the token is forwarded.
     */
    Oauth2AccessToken mAccessToken;
    private Weibo mWeibo;
    private SharedPreferences mSharePreference;
    /**
     * Receives the parsed redirect results from handleRedirectUrl; its callbacks pass outcomes to
     * the UI through mHandler messages or posts.
     */
    public WeiBoDialogListener wbListener = new WeiBoDialogListener();
    /**
     * Values for Message.arg1 that mHandler switches on: SUCCESS carries a token in the data
     * bundle, and the other two carry text in msg.obj.
     */
    public static final int SUCCESS = 0;
    public static final int Error = 1;
    public static final int Exception = 2;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's looper, and its messages run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has begun finishing are dropped.
            if (!isFinishing()) {
                switch (msg.arg1) {
                    case SUCCESS:
                        String access_token = msg.getData().getString("access_token");
                        checkAccountHasBind(access_token);
                        break;
                    case Error:
                    case Exception:
                        Object errorInfo = msg.obj;
                        // A null or empty message text shows no toast, and the activity stays
                        // open.
                        if (!StringUtil.emptyOrNull((String) errorInfo)) {
                            CommonUtil.showToast((String) errorInfo);
                        }
                        break;
                }
            }

        }
    };
    /**
     * Load-timeout check that onPageStarted schedules for 20,000 ms after each page start.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (isFinishing() || mWebView == null) {
                return;
            }
            // Progress under 100 when the delay ends counts as a timeout: the loading dialog is
            // removed before the activity closes.
            if (mWebView.getProgress() < 100) {
                Toast.makeText(WeiBoAuthorizeActivity.this, "连接超时", 1000).show();
                CtripFragmentExchangeController
                        .removeFragment(getSupportFragmentManager(),
                                "weiboAuth");
                // Passes itself, so finish(Runnable) also removes any other still-queued posts of
                // this same check.
                finish(this);
            }
        }
    };

    /**
     * Clears queued posts of the given runnable before closing, so later timeout checks for it
     * never run.
     */
    final void finish(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
        finishCurrentActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_auth_layout);

        // Sets up the SDK singleton with the app id, the redirect address and a comma-separated
        // list of permission scopes.
        mWeibo = Weibo.getInstance(ThirdLoginUtil.SINAWB_APP_ID,
                ThirdLoginUtil.REDIRECTURL,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mSharePreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Online, a non-cancellable "weiboAuth" progress dialog is shown, which page finish, load
        // error or timeout removes. Offline, a "net_error" dialog offers a dial button and an
        // acknowledge button.
        if (NetworkStateUtil.checkNetworkState()) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.PROGRESS,
                    "weiboAuth");
            builder.setDialogContext(getString(R.string.weibo_loading_auth_page)).setBackable(false)
                    .setSpaceable(false);
            CtripDialogExchangeModel dialogExchangeModel = builder.creat();
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(),
                    dialogExchangeModel, null, WeiBoAuthorizeActivity.this);

        } else {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "net_error");
            builder.setDialogTitle(
                    getString(R.string.commom_error_net_unconnect_title))
                    .setDialogContext(
                            getString(R.string.commom_error_net_unconnect))
                    .setPostiveText(getString(R.string.dial))
                    .setNegativeText(getString(R.string.yes_i_konw));
            CtripDialogExchangeModel dialogExchangeModel = builder.creat();
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(),
                    dialogExchangeModel, null, WeiBoAuthorizeActivity.this);
        }

        // Runs in both branches, so the page load is still attempted while offline.
        setUpWebView();
    }

    @Override
    public void onSingleBtnClick(String dlgId) {
        // Either tag closes through finish(runnable), so pending timeout checks are cleared first.
        if ("weiboAuth".equals(dlgId)
                || "weiboAuthorizing".equals(dlgId)) {
            finish(runnable);
        }

    }

    @Override
    public void onPositiveBtnClick(String dlgId) {
        if ("net_error".equals(dlgId)) {// 无网页面
            String telePhoneNo = getResources().getString(
                    R.string.telephone_number);
            // Dials the number from the telephone_number resource.
            LoginUtil.goNativeCall(telePhoneNo);
        }

    }

    @Override
    public void onNegtiveBtnClick(String dlgId) {// 取消
       // Any dialog's negative button closes with the plain finish(), which leaves timeout posts
       // queued; they stop early on the isFinishing check.
       finish();
    }

    private void setUpWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // JavaScript is enabled for the authorization page, while saving form data and passwords
        // is turned off.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSavePassword(false);
        // Without network no client is attached, so the redirect is never intercepted and no
        // timeout check is scheduled.
        if (NetworkStateUtil.checkNetworkState()) {
            mWebView.setWebViewClient(new WeiboWebViewClient());
        }
        mWebView.loadUrl(URL);
        mWebView.requestFocus();
    }

    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(" Redirect URL: " + url);
            // Matched by prefix, so any query string after the registered address still matches.
            // Returning true stops the WebView from loading the redirect itself.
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
            // Takes down the loading dialog so a failed load does not leave the user behind an
            // undismissable cover.
            if (!isFinishing()) {
                CtripFragmentExchangeController.removeFragment(
                        getSupportFragmentManager(),
                        "weiboAuth");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Posts a new check on every page start, including navigations inside the auth flow.
            // For example, three page starts queue three checks, and finish(runnable) removes them
            // all together.
            mHandler.postDelayed(runnable, 20000);
            if (!isFinishing()) {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFinishing()) {
                CtripFragmentExchangeController
                        .removeFragment(getSupportFragmentManager(),
                                "weiboAuth");
                // The WebView is revealed only here, after a page has finished loading.
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        // Certificate errors abort the load instead of being ignored
        @SuppressLint("NewApi")
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            handler.cancel();
        }
    }

    /**
     * Sorts the redirect by its query parameters. For example, "?code=abc" has neither error key
     * and goes to onComplete. "?error=access_denied" goes to onCancel. "?error=x&error_code=123"
     * becomes a WeiboException with code 123.
     */
    private void handleRedirectUrl(WebView view, String url) {
        try {
            Bundle value = Utility.parseUrl(url);
            String error = value.getString("error");
            String error_code = value.getString("error_code");

            if (error == null && error_code == null) {
                wbListener.onComplete(value);
            } else if ("access_denied".equals(error)) {
                wbListener.onCancel();
            } else {
                wbListener.onWeiboException(new WeiboException(error,
                        StringUtil.toInt(error_code)));
            }
        } catch (Exception e) {
            // Any failure here, including one thrown inside the listener callbacks, is only
            // logged, and the activity stays open.
            e.printStackTrace();
        }

    }

    /**
     * Asks the server whether the third-party account is already bound. The results are read from
     * the OtherThirdAccountCacheBean singleton, which the response fills.
     */
    public void checkAccountHasBind(String access_token) {
        SenderResultModel resultModel = LoginSender.getInstance()
                .sendCheckThirdAccountStatusV2(ThirdLoginUtil.trdType, access_token);
        CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                resultModel);
        bussinessSendModelBuilder.setJumpFirst(false);
        bussinessSendModelBuilder.setbIsShowErrorInfo(true);
        bussinessSendModelBuilder.setbShowCover(true);
        bussinessSendModelBuilder.setbIsCancleable(true);
        bussinessSendModelBuilder.setProcessText("请稍候...");
        bussinessSendModelBuilder.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel resultModel) {

            }

            @Override
            public void bussinessSuccess(String requestTag,
                    ResponseModel responseModel, boolean onCache) {
                OtherThirdAccountCacheBean beenCache = OtherThirdAccountCacheBean
                        .getInstance();
                int result = beenCache.result;
                // Copies the server's token into ThirdLoginUtil, where sendThirdLoginService and
                // the bind activity read it.
                ThirdLoginUtil.accessToken = beenCache.accessToken;
                Log.d("tag", "reuslt success message" + result);

                // Any nonzero result, not one specific code, sends the user to the bind screen.
                if (result == 0) { // 已经绑定则直接登陆
                    sendThirdLoginService();
                } else { // 为绑定则跳到账号绑定页面
                    startThirdToAccountBindActivity();
                }

            }

            /*
             * 请求失败主动动显示错误信息
             */
            @Override
            public void bussinessFail(String requestTag,
                    ResponseModel responseModel, boolean onCache) {
                // A server-supplied message is preferred. Otherwise a platform-specific error
                // string is chosen by trdType, with none for other types. The activity closes in
                // every case.
                String errormessage = OtherThirdAccountCacheBean.getInstance().resultMessage;
                if (!StringUtil.emptyOrNull(errormessage)) {
                    CommonUtil.showToast(errormessage);
                }else {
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
                    default:
                        break;
                }
                }
                finishCurrentActivity();
            }

            @Override
            public void bussinessCancel(String requestTag,
                    ResponseModel responseModel) {

            }
        });
        CtripServerManager.getTargetNow(bussinessSendModelBuilder.create(),
                null, this);
    }

    /**
     * Logs in with ThirdLoginUtil.accessToken, so it must run only after checkAccountHasBind's
     * success handler has stored that token.
     */
    final void sendThirdLoginService() {
        SenderResultModel resultModel = LoginSender.getInstance()
                .sendAutoBindThirdPartyLogin(ThirdLoginUtil.accessToken, ThirdLoginUtil.trdType,
                        ThirdLoginUtil.loginEntranceEnum, LoginWayEnum.App);
        CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                resultModel);
        bussinessSendModelBuilder.setJumpFirst(false);
        bussinessSendModelBuilder.setbIsShowErrorInfo(true);
        bussinessSendModelBuilder.setbShowCover(true);
        bussinessSendModelBuilder.setbIsCancleable(true);
        bussinessSendModelBuilder.setProcessText("请稍候...");
        bussinessSendModelBuilder.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel resultModel) {

            }

            @Override
            public void bussinessSuccess(String requestTag,
                    ResponseModel responseModel, boolean onCache) {
                // Reports the member login through the parent class, then closes this activity.
                onMemberLogin(true);
                WeiBoAuthorizeActivity.this.finish();
            }

            /**
             * 第三方登录失败 主动动显示错误信息
             * 
             */
            @Override
            public void bussinessFail(String requestTag,
                    ResponseModel responseModel, boolean onCache) {
                // Error code 90001 keeps the activity open with a retry toast. Any other failure,
                // including a null response model, closes it.
                if (responseModel != null
                        && responseModel.getErrorCode() == 90001) {
                    CommonUtil.showToast("抱歉！加载失败，请重试。");
                } else {
                    finish();
                }
            }

            @Override
            public void bussinessCancel(String requestTag,
                    ResponseModel responseModel) {

            }
        });
        CtripServerManager.getTargetNow(bussinessSendModelBuilder.create(),
                null, this);
    }

    /**
     * Opens the bind screen only when a token is present; with an empty token nothing happens, and
     * this activity stays open either way.
     */
    final void startThirdToAccountBindActivity() {
        Intent intent = new Intent(WeiBoAuthorizeActivity.this,
                ToThirdAccountBindActivity.class);
        if (!TextUtils.isEmpty(ThirdLoginUtil.accessToken)) {
            startActivity(intent);
        }
    }

    class WeiBoDialogListener implements ThirdDialogListener {

        private WeiBoDialogListener() {
        }

        @Override
        public void onComplete(Bundle values) {
            // The authorization code from the redirect. If it is missing, replace throws
            // NullPointerException, and handleRedirectUrl only logs it.
            String code = values.getString("code");
            String url = "https://api.weibo.com/oauth2/access_token?"
                    + "client_id=[YOUR_CLIENT_ID]&client_secret="
                    + "[YOUR_CLIENT_SECRET]&grant_type=authorization_code&"
                    + "redirect_uri=[YOUR_REGISTERED_REDIRECT_URI]&code=[CODE]";
            // Fills the placeholders one by one with app id, app key, redirect address and finally
            // the code, giving the token-exchange URL.
            url = url.replace("[YOUR_CLIENT_ID]", ThirdLoginUtil.SINAWB_APP_ID);
            url = url.replace("[YOUR_CLIENT_SECRET]", ThirdLoginUtil.SINAWB_APP_KEY);
            url = url.replace("[YOUR_REGISTERED_REDIRECT_URI]", ThirdLoginUtil.REDIRECTURL);
            url = url.replace("[CODE]", code);

            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.PROGRESS,
                    "progress_dialog");
            builder.setBussinessCancleable(false).setBackable(false)
                    .setSpaceable(false).setDialogContext("请稍候……");

            AsyncHttpRunner.requestWithHttps(url, new RequestListener() {

                @Override
                public void onComplete(String response) {
                    JSONObject json;
                    try {
                        // An empty response or one without access_token closes the activity with
                        // no message.
                        if (StringUtil.emptyOrNull(response)) {
                            finish(runnable);
                        } else {
                            json = new JSONObject(response);
                            if (json.isNull("access_token")) {
                                finish(runnable);
                            } else {
                                String access_token = json.getString("access_token");
                                // getString throws JSONException when expires_in or uid is absent;
                                // that is only logged, and the activity stays open without a
                                // token.
                                String expires_in = json.getString("expires_in");
                                json.getString("uid");
                                mAccessToken = new Oauth2AccessToken(
                                        access_token, expires_in);
                                // Only a token that is still valid is forwarded. It goes under the
                                // "access_token" key, which the SUCCESS case of mHandler reads.
                                if (mAccessToken.isSessionValid() && !isFinishing()) {
                                    Message msg = mHandler.obtainMessage();     
                                    Bundle bundle = new Bundle();
                                    bundle.putString("access_token",access_token);
                                    msg.setData(bundle);
                                    msg.arg1 = SUCCESS;
                                    msg.sendToTarget();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // The toast and the finish are posted to mHandler so they run on the main
                    // thread, where the isFinishing check is repeated.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                CommonUtil.showToast(getString(R.string.weibo_login_error));
                                finish(runnable);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onError(DialogError error) {
            // Wraps the dialog error as an Error message for mHandler to handle on the main
            // thread.
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.arg1 = Error;
                msg.obj = error;
                msg.sendToTarget();
            }

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.arg1 = Exception;
                // The exception text becomes the toast that mHandler shows; a null or empty
                // message shows nothing.
                msg.obj = e.getMessage();
                msg.sendToTarget();
            }
        }

    }
}
