/*
 * One fragment class serves three registration steps: phone number, SMS verification code and
 * password. The step is chosen by the type that newInstance puts in its arguments. onViewCreated
 * adapts the hint, length limit, input type and button text to the step. onClick validates the
 * input and calls the matching API (send code, validate code, register by token) with a callback
 * that receives this fragment and a progress dialog. The code step also runs a 60-second countdown
 * that keeps the resend link disabled, and it counts wrong-format codes per fragment instance.
 */
package com.android.ctrip.gs.ui.profile.login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.model.api.GSApiManager;
import com.android.ctrip.gs.model.api.model.LoginRequestModel;
import com.android.ctrip.gs.model.api.model.RegisterByTokenRequestModel;
import com.android.ctrip.gs.model.api.model.SendVerifyCodeRequestModel;
import com.android.ctrip.gs.model.api.model.ValidVerifyCodeRequestModel;
import com.android.ctrip.gs.ui.common.CTLocatManager;
import com.android.ctrip.gs.ui.profile.Entity.GSRegistEntity;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.profile.util.GSProfileUtil;
import com.android.ctrip.gs.ui.util.CheckDoubleClick;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSKeyBoardHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.util.GSToastHelper;
import com.android.ctrip.gs.ui.widget.GSEditText;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;

public class GSRegistBaseFragment extends GSProfileBaseFragment implements View.OnClickListener{
	
	/**
	 * Prefix of the tip line on the code step; the phone number is appended to it.
	 */
	private static final String sentToPrefix = "验证码短信发送至";

	/** 总共可以输入几次验证码 **/
	private static int maxRetryCount = 5;
	
	private static final String KEY_TYPE = "KEY_TYPE";
	
	private static final String KEY_ID = "KEY_ID";
	
	private static final String KEY_VALUE = "KEY_VALUE";
	
	/**
	 * Holds one of the GSRegistEntity codes. It stays 0 when there are no arguments, in which case
	 * no step-specific setup runs.
	 */
	private int registerType;
	
	private String token;
	
	/**
	 * Comes from the arguments, or is set by the phone step from the trimmed input.
	 */
	String phoneNumber;
	
	/** 已经输入验证码错误的次数 **/
	private int errorCount = 0;
	
	
	private TextView tipView;
	
	private TextView nextButton;
	
	private TextView descriptionView;
	
	private TextView resendView;
	
	GSEditText inputView;

    /**
     * Created only on the code step. The resend link gets its listener only there too, so the
     * resend branch of onClick never sees it null.
     */
    ResendCountDownTimer countDownTimer;
	
	public static GSRegistBaseFragment newInstance(int registType,String loginName,String phoneNumber){
		GSRegistBaseFragment fragment = new GSRegistBaseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, registType);
		// The login name is stored under KEY_ID and read back in onCreate as token. The password
		// step sends it as the registration token.
		bundle.putString(KEY_ID, loginName);
        bundle.putString(KEY_VALUE, phoneNumber);
        fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		if(data != null){
			registerType = data.getInt(KEY_TYPE);
            phoneNumber = data.getString(KEY_VALUE);
            token = data.getString(KEY_ID);
		}
		switch(registerType){
        case GSRegistEntity.PHONE:
            pageName = "Register1";
            break;
		case GSRegistEntity.VERIFY_CODE:
			pageName = "Register2";
			break;
		case GSRegistEntity.PASSWORD:
			pageName = "Register3";
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the fragment manager attaches the view itself.
		return inflater.inflate(R.layout.gs_profile_regist_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tipView = (TextView) view.findViewById(R.id.profile_regist_tip);
		nextButton = (TextView) view.findViewById(R.id.profile_regist_next);
		descriptionView = (TextView) view.findViewById(R.id.profile_regist_description);
		resendView = (TextView) view.findViewById(R.id.profile_regist_reSendCode);
		inputView = (GSEditText) view.findViewById(R.id.profile_regist_infor);
		switch(registerType){
			case GSRegistEntity.PHONE:
				inputView.setHintText("11位数字");
				inputView.setMaxLength(11);
				inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
				descriptionView.setText("手机号");
				nextButton.setText("下一步，验证手机号");
				break;
			case GSRegistEntity.VERIFY_CODE:
				// Runs for 60000 ms with a tick each 1000 ms, so the link counts down in seconds
				// and is re-enabled at the end.
				countDownTimer = new ResendCountDownTimer(60000,1000);
				countDownTimer.start();
				tipView.setVisibility(View.VISIBLE);
				tipView.setText(sentToPrefix + phoneNumber);
				resendView.setVisibility(View.VISIBLE);
				resendView.setOnClickListener(this);
				descriptionView.setText("验证码");
				inputView.setHintText("6位数字");
				inputView.setMaxLength(6);
				inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
				nextButton.setText("下一步，设置密码");
				break;
			case GSRegistEntity.PASSWORD:
				inputView.setHintText("6-20位字母、数字和符号");
				// The password variation masks the typed characters.
				inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				descriptionView.setText("密码");
				nextButton.setText("提交");
				break;
		}
		// The next button is wired on every step; the resend link only on the code step.
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(CheckDoubleClick.isFastDoubleClick()){
			return;
		}
		
		if(v.getId() == R.id.profile_regist_next){
			// Every step creates the dialog with the "sending" text. The code and password steps
			// replace it after show.
			GSProcessDialog processDialog = GSProcessDialog.newInstance("验证码发送中");
			switch(registerType){
				case GSRegistEntity.PHONE:
				{
						// A validation message shows a toast and returns before any dialog or
						// request.
						String message = validatePhone();
						if(!GSStringHelper.isNullOrEmpty(message)){
							GSToastHelper.showToast(message);
							return;
						}
						processDialog.show(getActivity(), "process-phoneNumber");
						// Validation ran on the untrimmed text, but the trimmed number is kept and
						// sent.
						phoneNumber = inputView.getInputText().trim();
						SendVerifyCodeRequestModel requestModel = new SendVerifyCodeRequestModel();
						requestModel.MobilePhone = phoneNumber;
						// SendType 0 is used for both the send and the validate requests.
						requestModel.SendType = 0L;
						GSApiManager.getInstance().sendVerifyCode(requestModel,new SendCodeCallback(GSRegistBaseFragment.this, getActivity(), processDialog));
				}
				break;
				case GSRegistEntity.VERIFY_CODE:
				{
					String message = validateCode();
					if(!GSStringHelper.isNullOrEmpty(message)){
						GSToastHelper.showToast(message);
						return;
					}
					processDialog.show(getActivity(), "process-password");
					processDialog.setTipText("正在校验验证码");
					ValidVerifyCodeRequestModel requestModel = new ValidVerifyCodeRequestModel();
					requestModel.MobilePhone = phoneNumber;
					requestModel.VerifyCode = inputView.getInputText().trim();
					requestModel.SendType = 0L;
					GSApiManager.getInstance().validVerifyCode(requestModel,
							new ValidateCodeCallback(GSRegistBaseFragment.this, getActivity(), processDialog));
				}
				break;
				case GSRegistEntity.PASSWORD:
				{
					String message = validatePassword();
					if(!GSStringHelper.isNullOrEmpty(message)){
						GSToastHelper.showToast(message);
						return;
					}
					processDialog.show(getActivity(), "process-submit");
					processDialog.setTipText("正在提交...");
					RegisterByTokenRequestModel requestModel = new RegisterByTokenRequestModel();
					requestModel.Token = token;
					requestModel.Password = inputView.getInputText().trim();
					requestModel.IP = GSDeviceHelper.getIpAddress(getActivity());
					// DeviceID is filled with the device model name and OSVersion with the release
					// string.
					requestModel.DeviceID = android.os.Build.MODEL;
					requestModel.OSVersion = android.os.Build.VERSION.RELEASE;
					requestModel.Latitude = CTLocatManager.getLatitude();
					requestModel.Longitude = CTLocatManager.getLongitude();
					GSApiManager.getInstance().registerByToken(requestModel, new RegisterCallback(GSRegistBaseFragment.this, getActivity(), processDialog));
				}
				break;
			}
		}else if (v.getId() == R.id.profile_regist_reSendCode) {
            // Restarting the timer disables the link again for 60 s before the request goes out.
            // The link is only enabled after onFinish, so start is reached only after the previous
            // countdown ended.
            countDownTimer.start();
            GSProcessDialog processDialog = GSProcessDialog.newInstance("验证码发送中");
            processDialog.show(getActivity(), "progress-resendcode");
            SendVerifyCodeRequestModel requestModel = new SendVerifyCodeRequestModel();
            requestModel.MobilePhone = phoneNumber;
            requestModel.SendType = 0L;
            GSApiManager.getInstance().sendVerifyCode(requestModel, new ResendCodeCallback(GSRegistBaseFragment.this, getActivity(), processDialog));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Hides the keyboard whenever the step becomes visible, and again when its view is torn
		// down.
		GSKeyBoardHelper.hideKeyboard(getActivity(), inputView);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		GSKeyBoardHelper.hideKeyboard(getActivity(), inputView);
	}

	/**验证码倒计时类**/
    class ResendCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to
         *            {@link #start()} until the countdown is done and
         *            {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive
         *            {@link #onTick(long)} callbacks.
         */
        public ResendCountDownTimer(long millisInFuture,
                                    long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 4999 ms left shows "4s后可重发".
            resendView.setText(millisUntilFinished / 1000 + "s后可重发");
            resendView.setTextSize(16);
            resendView.setTextColor(Color.parseColor("#ffffff"));
            resendView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            resendView.setText("重发验证码");
            // Restores the larger size, darker color and enabled state that each tick changed.
            resendView.setTextSize(20);
            resendView.setTextColor(Color.parseColor("#444444"));
            resendView.setEnabled(true);
        }
    }
	
	/**登录***/
	private void loginAfterRegister(String loginName,String password,GSProcessDialog processDialog){
		// Logs in as an account login (SourceType 0) with this device's id, reusing the caller's
		// dialog.
		processDialog.setTipText("正在注册...");
		LoginRequestModel requestModel = new LoginRequestModel();
		requestModel.LoginName = loginName;
		requestModel.Password = password;
		requestModel.SourceType = 0L;
		requestModel.DeviceUid = GSDeviceHelper.getDeviceUid(getActivity());
		GSApiManager.getInstance().login(requestModel, new LoginCallback(GSRegistBaseFragment.this, getActivity(), processDialog));
	}
	
	/**验证手机号**/
	private String validatePhone(){
		// The check uses the untrimmed text; onClick trims only after validation passes.
		String phone = inputView.getInputText();
		if(GSStringHelper.isNullOrEmpty(phone)){
			return "请输入手机号";
		}
		if(!GSProfileUtil.isValidPhone(phone)){
			return "手机号码不正确";
		}
		return null;
	}
	
	/**验证验证码**/
	private String validateCode(){
		// Empty input does not count as an error. A code that fails the length check with 6 adds
		// one to errorCount.
		String code = inputView.getInputText();
		if(GSStringHelper.isNullOrEmpty(code)){
			return "请输入验证码";
		}else if(errorCount >= maxRetryCount){
			return "您输入的验证码已过期，请重新获取";
		}else if(!GSProfileUtil.isValidLength(code, 6)){
			errorCount ++;
			return "验证码不正确";
		}
		return null;
	}
	
	/**验证密码**/
	private String validatePassword(){
		String password = inputView.getInputText();
		if(GSStringHelper.isNullOrEmpty(password)){
			return "请输入密码";
		}else if(password.getBytes().length > 40 || password.length() < 6 || !GSProfileUtil.isValidPassword(password)){
			return "密码不符合规范";
		}
		return null;
	}

}
