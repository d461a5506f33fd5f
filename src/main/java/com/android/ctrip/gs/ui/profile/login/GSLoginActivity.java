/*
 * Login screen that collects an account and password, or lets the user pick one of three social
 * platforms. onClick fills a shared LoginRequestModel for the pressed button. doLogin then checks
 * the input, for the account login only, and calls the inherited login with the shared progress
 * dialog and a GSLoginResultCallback. onLoginSuccess dismisses the dialog, registers the device
 * token, requests the push subscription, closes the screen, and fires and clears a one-shot
 * callback held by GSLoginManager.
 */
package com.android.ctrip.gs.ui.profile.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.model.api.GSApiCallback;
import com.android.ctrip.gs.model.api.GSApiManager;
import com.android.ctrip.gs.model.api.model.LoginRequestModel;
import com.android.ctrip.gs.ui.profile.util.GSLoginManager;
import com.android.ctrip.gs.ui.util.CheckDoubleClick;
import com.android.ctrip.gs.ui.util.GSCommonUtil;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSKeyBoardHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.util.GSToastHelper;
import com.android.ctrip.gs.ui.widget.GSButton;
import com.android.ctrip.gs.ui.widget.GSEditText;
import com.android.ctrip.gs.ui.widget.GSTitleView;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录页面
 */
public class GSLoginActivity extends GSLoginBaseActivity implements View.OnClickListener{
	
	private GSTitleView titleView;
    GSEditText accountInput;

    GSEditText passwordInput;
	
	private TextView loginButton;
	
	private GSButton qqLoginButton;
	
	private GSButton weixinLoginButton;
	
	private GSButton weiboLoginButton;

	Context context;

    /**
     * One dialog is created with the activity and reused by every attempt; onLoginSuccess
     * dismisses it.
     */
    GSProcessDialog loginDialog = GSProcessDialog.newInstance("正在登录...", false);

    /**
     * A single request object is reused across clicks, so fields are kept until overwritten. For
     * example, TokenType stays "AccessToken" after a QQ click even when the account button is
     * pressed later.
     */
    LoginRequestModel loginRequest = new LoginRequestModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "Login";
		context = this;
		setContentView(R.layout.gs_profile_login_layout);
		initViews();
	}
	
	@Override
	public void onClick(View v) {
		// Taps that come too soon after the previous one are dropped, so one press cannot start
		// two logins.
		if(CheckDoubleClick.isFastDoubleClick()){
			return;
		}
        SHARE_MEDIA loginType = null;

        switch (v.getId()) {
            case R.id.profile_login:
                GSCommonUtil.logClickEvent("LoginClick", "登录", "", "");
                loginType = SHARE_MEDIA.GENERIC;
                // Trimmed values are copied here, before doLogin runs validateInput, which reads
                // the fields again.
                loginRequest.LoginName = accountInput.getInputText().trim();
                loginRequest.Password = passwordInput.getInputText().trim();
                // SourceType 0 to 3 across the four buttons matches the GSLoginType codes.
                loginRequest.SourceType = 0L;
                break;
            case R.id.third_login_qq:
                GSCommonUtil.logClickEvent("LoginClick", "第三方登录", "detail", "QQ登录");
                loginType = SHARE_MEDIA.QQ;
                loginRequest.SourceType = 1L;
                loginRequest.TokenType = "AccessToken";
                break;
            case R.id.third_login_weixin:
                GSCommonUtil.logClickEvent("LoginClick", "第三方登录", "detail", "微信登录");
                loginType = SHARE_MEDIA.WEIXIN;
                loginRequest.SourceType = 2L;
                loginRequest.TokenType = "AccessToken";
                break;
            case R.id.third_login_weibo:
                GSCommonUtil.logClickEvent("LoginClick", "第三方登录", "detail", "微博登陆");
                // The Weibo button maps to the SINA platform.
                loginType = SHARE_MEDIA.SINA;
                loginRequest.SourceType = 3L;
                loginRequest.TokenType = "AccessToken";
                break;
        }
        // The device id is refreshed on every attempt, whichever button was pressed.
        loginRequest.DeviceUid = GSDeviceHelper.getDeviceUid(context);
        doLogin(loginType, loginRequest);
    }
	
	@Override
	public void onPause() {
		// Hides the keyboard before the screen loses focus.
		GSKeyBoardHelper.hideKeyboard(this, accountInput, passwordInput);
		super.onPause();
	}

	private void initViews() {
		titleView = (GSTitleView) findViewById(R.id.profile_login_titel);
		titleView.setOnTitleClickListener(new TitleBarListener(this));

		accountInput = (GSEditText) findViewById(R.id.profile_account);
		passwordInput = (GSEditText) findViewById(R.id.profile_password);
        passwordInput.getEditText().setOnEditorActionListener(new EditorActionHandler(this));
		
		loginButton = (TextView) findViewById(R.id.profile_login);
		
		qqLoginButton = (GSButton) findViewById(R.id.third_login_qq);
		weixinLoginButton = (GSButton) findViewById(R.id.third_login_weixin);
		weiboLoginButton = (GSButton) findViewById(R.id.third_login_weibo);
		
		loginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		weixinLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
	}
	
	/** Returns true when an input is missing; a toast has then been shown. */
	private boolean validateInput(){
		// The account check runs second and overwrites the password message. So when both fields
		// are empty, the toast asks only for the login name.
		String errorMessage = null;
		if(GSStringHelper.isNullOrEmpty(passwordInput.getInputText())){
			errorMessage = "请输入密码";
		}
		// The second clause matters only when both trimmed fields are blank. Whitespace alone in
		// one field passes when the other field has text.
		if(GSStringHelper.isNullOrEmpty(accountInput.getInputText())
				|| (GSStringHelper.isNullOrEmpty(accountInput.getInputText().trim()) && GSStringHelper.isNullOrEmpty(passwordInput.getInputText().trim()))){
			errorMessage = "请输入登录名";
		}
		if(!GSStringHelper.isNullOrEmpty(errorMessage)){
			GSToastHelper.showToast(errorMessage);
			return true;
		}
		return false;
	}

    /**
     * Returns true when a login was started. It sends the field this.loginRequest, which onClick
     * also passes as the argument.
     */
    final boolean doLogin(SHARE_MEDIA loginType, LoginRequestModel loginRequest){
        boolean isValid = false;
        // Because of short-circuit evaluation, validateInput runs only for GENERIC, so a social
        // login never checks the text fields.
        if (!(loginType == SHARE_MEDIA.GENERIC && validateInput())) {
            login(loginType, loginDialog, this.loginRequest,
                    new GSLoginResultCallback(GSLoginActivity.this));
            isValid = true;
        }
        return isValid;
    }

    final void onLoginSuccess() {

        if (loginDialog != null)
            loginDialog.dismissAllowingStateLoss();

        // Registers the device token with a null callback, so no result is handled.
        GSApiManager.getInstance().insertAppClientTokenInfo(
                GSDeviceHelper.getDeviceUid(GSApplication.getInstance()), (GSApiCallback) null);

        GSApiManager.getInstance().getUserSubscribePush(
                new GSLoginSuccessCallback(GSLoginActivity.this, GSLoginActivity.this));

        // The screen finishes before the stored callback is notified with RESULT_OK.
        finish();

        if (GSLoginManager.getLoginCallback() != null) {
            GSLoginManager.getLoginCallback().loginResult(Activity.RESULT_OK);
            // Clearing the callback after one use keeps a later login from firing it again.
            GSLoginManager.setLoginCallback((GSLoginManager.loginCallback) null);
        }
    }
}
