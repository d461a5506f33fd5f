/*
 * Turns a QQ single sign-on into a member login. onCreate creates the Tencent client and calls
 * qqLogin, which either opens QQ's login or reuses a still-valid session's access token. A login
 * result reaches the listener, which checks the JSON fields and posts the token to mHandler, which
 * then calls checkAccountHasBind. The server check reads its outcome from
 * OtherThirdAccountCacheBean and copies the token into ThirdLoginUtil. Result 0 leads to the
 * auto-bind login request in sendThirdLoginService; any other result opens the bind screen.
 * ThirdLoginUtil.trdType must be qq before the check, since both requests and the failure toast
 * read it.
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

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.businessmodel.ThirdPary_SourceType;
import ctrip.business.login.cachebean.OtherThirdAccountCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QQSSOEntryActivity extends CtripLoginActivity {
    private SharedPreferences mSharePreference;
    public Tencent mTencent;
    public static QQAuth mQQAuth;

    /**
     * Created while the activity is constructed, so it is bound to the main looper; the token
     * posted from the listener reaches checkAccountHasBind on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String accessToken = b.getString("access_token");

            checkAccountHasBind(accessToken);
        }
    };

    //处理数据
    public IUiListener listener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject object) {
            try {
                // Set before any field is parsed. Once doComplete runs, the type is qq even if a
                // later getString throws.
                ThirdLoginUtil.trdType = ThirdPary_SourceType.qq;
                // 这些字段缺失时抛出JSONException
                object.getString("ret");
                object.getString("pay_token");
                object.getString("pf");
                object.getString("expires_in");
                object.getString("openid");
                object.getString("pfkey");
                object.getString("msg");
                // The token is posted only when every field above is present. A missing field is
                // only printed by the catch, and no bind check starts.
                String AccessToken = object.getString("access_token");

                // The message obtained here already targets mHandler, so sendToTarget delivers it
                // to handleMessage.
                Message message = mHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("access_token", AccessToken);
                message.setData(b);
                message.sendToTarget();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get SharedPreferences object.
        mSharePreference = PreferenceManager.getDefaultSharedPreferences(this);

        // mTencent must exist before qqLogin runs, because qqLogin reads its session state
        // straight away.
        mTencent = Tencent.createInstance(ThirdLoginUtil.QQ_APP_ID, this);
        qqLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * start QQ login when the session is not valid
     */
    public void qqLogin() {
        // Only an invalid session starts a login; a valid session goes straight to the bind check
        // with its stored access token.
        if (!mTencent.isSessionValid()) {
            // The outcome comes back through listener: doComplete on success, or onCancel or
            // onError.
            mTencent.login(this, "all", listener);
        } else {
            // This path skips doComplete, which would otherwise set the type, so it is set here
            // before the server check.
            ThirdLoginUtil.trdType = ThirdPary_SourceType.qq;
            checkAccountHasBind(mTencent.getAccessToken());
        }
    }

    /**
     * detect the user whether has had an account before
     *
     * @param accessToken
     */
    public void checkAccountHasBind(String accessToken) {
        // The request carries the platform type and token. Its callbacks read the outcome from the
        // OtherThirdAccountCacheBean singleton, not from the response model.
        SenderResultModel senderResultModel =
                LoginSender.getInstance().sendCheckThirdAccountStatusV2(ThirdLoginUtil.trdType, accessToken);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        builder.setJumpFirst(false);
        builder.setbIsShowErrorInfo(true);
        builder.setbShowCover(true);
        builder.setbIsCancleable(false);
        builder.setProcessText("请稍候...");
        builder.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel resultModel) {

            }

            @Override
            public void bussinessSuccess(String jsonCode,
                                         ResponseModel mResponseModel, boolean isPreLoad) {

                OtherThirdAccountCacheBean otherThirdAccountCacheBean
                        = OtherThirdAccountCacheBean.getInstance();
                int result = otherThirdAccountCacheBean.result;//0=bind

                // Both sendThirdLoginService and startThirdToAccountBindActivity read
                // ThirdLoginUtil.accessToken, so this copy must happen before the switch.
                ThirdLoginUtil.accessToken = otherThirdAccountCacheBean.accessToken;
                Log.d("tag", "reuslt success message" + result);

                // With result 0, the auto-login request starts and this activity stays open until
                // that request ends. With result 1 or any other non-zero value, the bind screen is
                // started and this activity finishes.
                switch (result) {
                    case 0: //存在账号
                        sendThirdLoginService();
                        break;
                    default:
                        startThirdToAccountBindActivity();
                        finish();
                        break;
                }
            }

            @Override
            public void bussinessFail(String jsonCode,
                                      ResponseModel mResponseModel, boolean isPreLoad) {
                // The server's message is preferred. If it is null or empty, a fixed text is
                // chosen by trdType, which is qq on every path in this class. Either way the
                // activity then closes.
                String message = OtherThirdAccountCacheBean.getInstance().resultMessage;
                if (StringUtil.emptyOrNull(message)) {
                    switch (ThirdLoginUtil.trdType) {
                        case renren:
                            CommonUtil.showToast(getString(R.string.renren_login_error));
                            break;
                        case qq:
                            CommonUtil.showToast(getString(R.string.qq_login_error));
                            break;
                        case sina:
                            CommonUtil.showToast(getString(R.string.weibo_login_error));
                            break;
                        default:
                            break;
                    }
                } else {
                    CommonUtil.showToast(message);
                }
                finishCurrentActivity();
            }

            @Override
            public void bussinessCancel(String jsonCode, ResponseModel mResponseModel) {

            }

        });

        // Sends the built request at once, with this activity as its host.
        CtripServerManager.getTargetNow(builder.create(), null, QQSSOEntryActivity.this);
    }

    /**
     * Logs in by auto-binding the third-party account. It uses the token and type stored by
     * checkAccountHasBind, the shared entrance value and the App login way.
     */
    final void sendThirdLoginService() {

        SenderResultModel senderResultModel = LoginSender.getInstance().sendAutoBindThirdPartyLogin(ThirdLoginUtil.accessToken,
                ThirdLoginUtil.trdType, ThirdLoginUtil.loginEntranceEnum, LoginWayEnum.App);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        builder.setJumpFirst(false);
        builder.setbIsShowErrorInfo(true);
        builder.setbShowCover(true);
        builder.setbIsCancleable(false);
        builder.setProcessText("请稍候...");
        builder.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel resultModel) {

            }

            @Override
            public void bussinessSuccess(String jsonCode,
                                         ResponseModel mResponseModel, boolean isPreLoad) {
                // Reports a successful member login to the CtripLoginActivity base before closing.
                onMemberLogin(true);
                finish();

            }

            @Override
            public void bussinessFail(String jsonCode,
                                      ResponseModel mResponseModel, boolean isPreLoad) {
                // Only error code 90001 keeps the activity open, with a retry toast. For example,
                // code 90001 shows the toast, while code 500 or a null model closes the activity.
                boolean flag = (mResponseModel != null && mResponseModel.getErrorCode() == 90001);
                if (flag) {
                    CommonUtil.showToast("抱歉！加载失败，请重试。");
                } else {
                    finish();
                }
            }

            @Override
            public void bussinessCancel(String jsonCode, ResponseModel mResponseModel) {
                // A cancelled login request also closes the activity, like most failures above.
                finish();
            }
        });

        CtripServerManager.getTargetNow(builder.create(), null, QQSSOEntryActivity.this);
    }

    // 绑定
    final void startThirdToAccountBindActivity() {
        Intent intent = new Intent(this, ToThirdAccountBindActivity.class);
        // With an empty token nothing is started. The caller still calls finish, so the flow
        // simply closes.
        if (!TextUtils.isEmpty(ThirdLoginUtil.accessToken)) {
            startActivity(intent);
        }
    }

    /**
     * 自定义监听器实现IUiListener接口后，需要实现的3个方法
     * onComplete　完成　onError错误　onCancel取消
     *
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The SDK result is cast to JSONObject and handed to doComplete, which is the hook the
            // listener field overrides.
            doComplete((JSONObject) response);
        }

        /**
         * This is a no-op by default, so a plain BaseUiListener ignores a successful login.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onCancel() {
            finish();//取消或者别的没有登陆成功的时候用finish()结束掉本类
            CommonUtil.showToast(QQSSOEntryActivity.this.getString(R.string.cancel_tip));
        }

        @Override
        public void onError(UiError e) {
            finish();//取消或者别的没有登陆成功的时候用finish()结束掉本类
            CommonUtil.showToast("您的QQ账号登录失败, 请重试");
        }
    }

    /**
     * Only delegates to the base class. The listener callbacks, the request callbacks and the bind
     * branch all end the flow through this method.
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
