/*
 * Runs a Sina Weibo single sign-on and turns the resulting token into a login. onCreate starts
 * authorization at once, and onActivityResult hands the returned result to the SsoHandler, which
 * reports to WeiboAListener. A valid token is posted through mHandler to WeiBoEntryHandler, which
 * calls checkAccountHasBind to ask the server whether the account is bound. Result 0 leads to
 * sendThirdLoginService, and any other result opens the binding screen. The steps share the static
 * fields of ThirdLoginUtil: trdType, accessToken and loginEntranceEnum.
 */
package ctrip.business.login.thirdLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;

import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.cachebean.OtherThirdAccountCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.foundation.util.StringUtil;

/**
 * WeiBoLogin Entry
 */
public class WeiBoEntryActivity extends CtripLoginActivity
{
    private SharedPreferences mSharePreference;
    //weiBo login
    private IWeiboShareAPI mWeiboAPI = null; // sina weibo weiboapi
    private Weibo mWeibo;
    private SsoHandler mSsoHandler;

    /**
     * Holds this activity and calls checkAccountHasBind with the token that WeiboAListener puts
     * under the "access_token" key of each message.
     */
    private Handler mHandler = new WeiBoEntryHandler(this);

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharePreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Authorization begins as soon as the activity is created, so each new instance starts a
        // fresh SSO attempt.
        weiboSSOLogin();
    }

    // load weibo client api
    public Weibo getWeiBo() {
        // Built once on first use with the app ID, redirect URL and a comma-separated permission
        // scope, then reused.
        if (mWeibo == null) {
            mWeibo = Weibo.getInstance(ThirdLoginUtil.SINAWB_APP_ID, ThirdLoginUtil.REDIRECTURL,
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        return mWeibo;
    }

    /**
     * @return ssoHandler
     */
    public SsoHandler getSsoHandler() {

        if (mSsoHandler == null) {
            // The handler captures whatever mWeibo holds at this moment, so getWeiBo has to run
            // first, as weiboSSOLogin does.
            mSsoHandler = new SsoHandler(this, mWeibo);
        }
        return mSsoHandler;
    }

    /**
     * weiboapi ssologin
     */
    public void weiboSSOLogin() {
        mWeibo = getWeiBo();
        // Called after getWeiBo for the reason above; the call fills mSsoHandler, which the next
        // line uses directly.
        getSsoHandler();
        mSsoHandler.authorize(new WeiboAListener(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called from WeiBoEntryHandler with the token from the SSO result; the request runs with a
     * cover and cannot be cancelled by the user.
     */
    public void checkAccountHasBind(String token)
    {
        SenderResultModel cacheBean = LoginSender.getInstance().sendCheckThirdAccountStatusV2(ThirdLoginUtil.trdType, token);
        CtripBussinessExchangeModel.BussinessSendModelBuilder senderModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(cacheBean);
        senderModelBuilder.setJumpFirst(false);
        senderModelBuilder.setbIsShowErrorInfo(true);
        senderModelBuilder.setbShowCover(true);
        senderModelBuilder.setbIsCancleable(false);
        senderModelBuilder.setProcessText("请稍候...");
        senderModelBuilder.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {
            }

            @Override
            public void bussinessSuccess(String modelName, ResponseModel resultModelV2, boolean fromLocal) {
                OtherThirdAccountCacheBean bean = OtherThirdAccountCacheBean.getInstance();
                int result = bean.result;
                // The access token from the server response replaces the stored one here, before
                // either branch runs, because both sendThirdLoginService and
                // startThirdToAccountBindActivity read ThirdLoginUtil.accessToken.
                ThirdLoginUtil.accessToken = bean.accessToken;
                Log.d("tag", "reuslt success message" + result);
                // A result of 0 goes straight to the binding login; any other value sends the user
                // to bind an account and closes this screen.
                if (result == 0) {
                    sendThirdLoginService();
                } else {
                    startThirdToAccountBindActivity();
                    finish();
                }
            }

            @Override
            public void bussinessFail(String modelName, ResponseModel responseModel, boolean fromLocal) {
                String errorMessage = OtherThirdAccountCacheBean.getInstance().resultMessage;
                // A message from the server takes priority; otherwise a platform-specific string
                // is picked by trdType, and other types show nothing. The activity is closed in
                // every case.
                if (!StringUtil.emptyOrNull(errorMessage)) {
                    CommonUtil.showToast(errorMessage);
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
                        default:
                            break;
                    }

                }
                finishCurrentActivity();
            }

            @Override
            public void bussinessCancel(String modelName, ResponseModel responseModel) {
            }
        });
        CtripServerManager.getTargetNow(senderModelBuilder.create(), null, WeiBoEntryActivity.this);

    }


    /**
     * sendThirdLoginService 关联登录第三方账号。
     */
    final void sendThirdLoginService() {
        // Uses the token that checkAccountHasBind stored, together with the shared platform type
        // and entrance, and marks the login way as App.
        SenderResultModel cacheBean = LoginSender.getInstance().sendAutoBindThirdPartyLogin(ThirdLoginUtil.accessToken, ThirdLoginUtil.trdType, ThirdLoginUtil.loginEntranceEnum, LoginWayEnum.App);
        CtripBussinessExchangeModel.BussinessSendModelBuilder senderModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(cacheBean);
        senderModelBuilder.setJumpFirst(false);
        senderModelBuilder.setbIsShowErrorInfo(true);
        senderModelBuilder.setbShowCover(true);
        senderModelBuilder.setbIsCancleable(false);
        senderModelBuilder.setProcessText("请稍候...");
        senderModelBuilder.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {

            }

            @Override
            public void bussinessSuccess(String modelName, ResponseModel resultModelV2, boolean fromLocal) {
                // Signals a successful member login before the entry screen closes.
                onMemberLogin(true);
                finish();
            }

            @Override
            public void bussinessFail(String modelName, ResponseModel responseModel, boolean fromLocal) {
                // Error code 90001 shows a retry toast and leaves the activity open; any other
                // failure, or a null response, just closes it.
                if (responseModel != null && responseModel.getErrorCode() == 90001) {
                    CommonUtil.showToast("抱歉！加载失败，请重试。");
                } else {
                    finish();
                }

            }

            @Override
            public void bussinessCancel(String modelName, ResponseModel responseModel) {
                finish();

            }
        });
        CtripServerManager.getTargetNow(senderModelBuilder.create(), null, WeiBoEntryActivity.this);
    }

    /**
     * startThirdToAccountBindActivity
     */
    final void startThirdToAccountBindActivity() {
        Intent intent = new Intent(WeiBoEntryActivity.this, ToThirdAccountBindActivity.class);
        // The screen opens only when a token is present; the caller finishes this activity either
        // way, so an empty token ends the flow with no screen shown.
        if (!TextUtils.isEmpty(ThirdLoginUtil.accessToken)) {

            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("goto onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only while an SSO handler exists; onCancel sets it to null, so
        // results that arrive after a cancel are dropped.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Sina weiboapi listener
     */
    private class WeiboAListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            System.out.println("goto WeiboAListener onComplete");
            // The token and its expiry come from the returned bundle; only these two values build
            // the access token that is checked for validity.
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            String uid = values.getString("uid");
            com.weibo.sdk.android.Oauth2AccessToken accessToken = new com.weibo.sdk.android.Oauth2AccessToken(token, expires_in);
            // If the session is not valid, no message is sent and nothing here finishes the
            // activity.
            if (accessToken.isSessionValid()) {
                Message msg = mHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("access_token", token);
                msg.setData(bundle);

                // The message is delivered to WeiBoEntryHandler, which starts the account-binding
                // check.
                msg.sendToTarget();
            }
        }

        @Override
        public void onError(WeiboDialogError e) {
            finish();
            // The toast is built from the application context held by CommonUtil, so it can still
            // show after finish.
            CommonUtil.showToast("您的微博账号登录失败, 请重试");
        }

        @Override
        public void onCancel() {
            // Clearing the handler stops onActivityResult from forwarding any later authorization
            // callback.
            mSsoHandler = null;
            finish();
            CommonUtil.showToast(getString(R.string.cancel_tip));
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Closes quietly, with no toast, unlike onError and onCancel.
            finish();

        }
    }


}
