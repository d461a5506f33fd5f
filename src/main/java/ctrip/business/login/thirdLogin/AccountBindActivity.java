/*
 * Collects an account name and password and binds them to the pending third-party login, then
 * finishes the screen once the server accepts. A tap on the bind button validates both fields,
 * checks the network, and builds a sender request from the typed values plus the access token,
 * login type and entrance held in static fields of ThirdLoginUtil. The request is wrapped in a
 * builder and dispatched through CtripServerManager, whose callback either logs the member in or
 * shows the cached error message. The dialog callback dials a configured phone number when the
 * dialog tagged as network-unavailable is confirmed.
 */
package ctrip.business.login.thirdLogin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.cachebean.LoginCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.CtripLoginActionLogUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.business.login.widget.CtripEditableInfoBar;
import ctrip.business.login.widget.CtripTitleView;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

public class AccountBindActivity extends CtripLoginActivity implements CtripExcuteDialogFragmentCallBack
{
    private CtripTitleView mTitleView;
    private Button mAccountBindButton;
    CtripEditableInfoBar mAccountEditableInfoBar;
    CtripEditableInfoBar mPasswordEditableInfoBar;
    /**
     * Dialog tag compared in onPositiveBtnClick to decide whether the positive button places a
     * call.
     */
    public static final String NETWORK_NOTAVAILABLE = "net_notavailable";
    public static final String NAME_OR_PASSWORD_ERROR = "name or password error";
    public static final String KEY_UID = "uid";
    public static final String KEY_PWD = "password";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bind);
        // Must follow setContentView, because bindView looks up views in the inflated layout and
        // would get null otherwise.
        bindView();
    }

    private void bindView()
    {
        mTitleView = (CtripTitleView) findViewById(R.id.bind_title_view);
        mAccountEditableInfoBar = (CtripEditableInfoBar) findViewById(R.id.account_edInfoBar);
        mPasswordEditableInfoBar = (CtripEditableInfoBar) findViewById(R.id.password_edInfoBar);
        // Both bars get the same 75 dip label width, converted to pixels, so the two labels line
        // up on screens of any density.
        mAccountEditableInfoBar.setLabelWidth(DeviceUtil
                .getPixelFromDip(75f));
        mPasswordEditableInfoBar.setLabelWidth(DeviceUtil
                .getPixelFromDip(75f));
        mAccountBindButton = (Button) findViewById(R.id.account_bind_button);
        mAccountBindButton.setOnClickListener(mOnClickListener);
        mTitleView.setOnTitleClickListener(mTitleClickListener);

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The listener checks the view id, so it reacts to the bind button and ignores any
            // other view it might be attached to.
            if (v.getId() == R.id.account_bind_button)
            {
                // Logged before validation, so every tap is recorded, even when a field turns out
                // to be empty.
                CtripLoginActionLogUtil.logCode("sdk_widget_login_3rdBindingLogin", "sdk_widget_login_3rdBindingLogin_back");
                String userId = mAccountEditableInfoBar.getEditorText();
                String passwd = mPasswordEditableInfoBar.getEditorText();
                Log.d("tag", "userId:" + userId);
                bindAccount(userId, passwd);
            }
        }

    };

    private CtripTitleView.OnTitleClickListener mTitleClickListener = new CtripTitleView.OnTitleClickListener()
    {

        @Override
        public void onTitleClick(View arg0)
        {

        }

        @Override
        public void onLogoClick(View arg0)
        {

        }

        @Override
        public void onButtonClick(View arg0)
        {

        }
    };

    /**
     * Checks run in order: an empty account is reported first, so with both fields empty the user
     * sees only the account prompt. The request goes out only when both fields are non-empty.
     */
    final void bindAccount(String userName, String passwd)
    {
        if (StringUtil.emptyOrNull(userName))
        {
            CommonUtil.showToast("请输入账号");
        }
        else if (StringUtil.emptyOrNull(passwd))
        {
            CommonUtil.showToast("请输入密码");
        }
        else
        {
            sendBindThirdAccountService(userName, passwd);
        }
    }

    private void sendBindThirdAccountService(String userId, String passwd)
    {
        // Returns early with a toast when there is no connection, so no request object or loading
        // cover is created.
        if (!NetworkStateUtil.checkNetworkState())
        {
            CommonUtil.showToast(getString(R.string.net_load_error));
            return;
        }

        // Token, type and entrance come from static fields of ThirdLoginUtil, so they must be set
        // before this screen sends; the login way is fixed to App.
        SenderResultModel srm = LoginSender.getInstance().sendBindCtripAccountThirdPartyLogin(ThirdLoginUtil.accessToken, userId, passwd, ThirdLoginUtil.trdType, ThirdLoginUtil.loginEntranceEnum, LoginWayEnum.App);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(srm);
        // Shows a covering progress view with a waiting message, lets the framework display server
        // error info, and allows the user to cancel.
        builder.setJumpFirst(false);
        builder.setbShowCover(true);
        builder.setbIsShowErrorInfo(true);
        builder.setbIsCancleable(true);
        builder.setProcessText("请稍候...");
        builder.addServerInterface(new BaseServerInterface()
        {

            @Override
            public void bussinessStar(SenderResultModel arg0)
            {

            }

            @Override
            public void bussinessSuccess(String arg0, ResponseModel arg1, boolean arg2)
            {
                // Marks the member as logged in before finish(), so the login state is in place by
                // the time this activity closes.
                onMemberLogin(true);
                finish();
            }

            @Override
            public void bussinessFail(String arg0, ResponseModel responseModel, boolean arg2)
            {
            	
            	// The toast shows the message held in LoginCacheBean rather than the response
            	// model's error info, which is only written to the log.
            	LoginCacheBean instance = LoginCacheBean.getInstance();
                Log.d("tag", "login error message:" + instance.regMsgString);
                CommonUtil.showToast(instance.regMsgString);
                Log.d("tag", "bind account result fail message " + responseModel.getErrorInfo() + "errcode:" + responseModel.getErrorCode());
            }

            @Override
            public void bussinessCancel(String arg0, ResponseModel arg1)
            {
                Log.d("tag", "bind account result bussinessCancel message " + arg0);
            }
        });
        // This activity is passed as the host for the call, and the builder's server interface
        // receives the result.
        CtripServerManager.getTargetNow(builder.create(), null, this);

    }

    @Override
    public void onPositiveBtnClick(String tag)
    {
        // The constant comes first in the comparison, so a null tag yields false instead of
        // throwing.
        if (NETWORK_NOTAVAILABLE.equals(tag))
        {
            LoginUtil.goNativeCall(getResources().getString(R.string.telephone_number));
        }
    }

    @Override
    public void onNegtiveBtnClick(String arg0)
    {

    }
}
