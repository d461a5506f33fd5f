/*
 * Runs a three-page phone registration inside one fragment. Page 1 takes a mobile number and asks
 * the server to send a code, page 2 checks the typed code, and page 3 submits a password. The
 * field step records the visible page; initViewWithRegistPage switches layouts and step, and the
 * title logo walks back one page. Each request goes through LoginSender and CtripServerManager
 * with its own callback object, which reads the outcome from a VerifyCodeCacheBean and then
 * advances the page, shows a dialog or shows a toast. A 60-second TimeCount gates resending, and
 * an SMS receiver, registered in onCreateView and unregistered in onDestroyView, fills in a
 * six-digit code while page 2 is showing.
 */
package ctrip.business.login.view.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import ctrip.business.base.enumclass.LoginEntranceEnum;
import ctrip.business.base.enumclass.LoginTypeEnum;
import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.base.view.manager.CtripInputMethodManager;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.cachebean.LoginCacheBean;
import ctrip.business.login.cachebean.VerifyCodeCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.CtripLoginActionLogUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.fragment.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.login.view.interfaces.CtripLoginInterface;
import ctrip.business.login.view.interfaces.CtripServerInterfaceNormal;
import ctrip.business.login.widget.CtripEditableInfoBar;
import ctrip.business.login.widget.CtripTextView;
import ctrip.business.login.widget.CtripTitleView;
import ctrip.foundation.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements both dialog callback interfaces, so every dialog shown here reports its button
 * presses back to this fragment. onPositiveBtnClick and onNegtiveBtnClick then act on the dialog's
 * tag.
 */
public class CtripRegistBaseFragment extends Fragment implements
		CtripExcuteDialogFragmentCallBack, CtripSingleDialogFragmentCallBack {

	public static final String TAG = "CtripRegistBaseFragment";

	private static final String REGISTEFRAGMENT_ERROR_INFO = "register error info ";
	public static final String GETVERIFYCODE_CHECK_ISREG = "get verifycode check reg";
	/**
	 * onPositiveBtnClick matches HAS_BEEN_REGISTERD and GETPASSOWORD_CHECK_OUTLANDPHONE.
	 * GETBACK_IN_COUNT, GETBACK_FAIL_ERROR, SEND_VERIFY_COUNTOUT and SEND_MNUM_COUNTOUT only label
	 * single-button dialogs, and their click handler does nothing.
	 */
	public static final String HAS_BEEN_REGISTERD = "has been registerd";
	private static final String GETBACK_IN_COUNT = "last count is doing";
	private static final String GETPASSOWORD_CHECK_OUTLANDPHONE = "get password check outland phone";
	public static final String GETBACK_FAIL_ERROR = "get back fail error";
	public static final String SEND_VERIFY_COUNTOUT = "send verify code count out";
	public static final String SEND_MNUM_COUNTOUT = "send mnumber count out";
	//验证短信发送失败 默认错误信息
	public static final String SERVER_ERR_DEFAULT = "验证短信发送失败";
	
	/**
	 * Attaches the caller's Bundle through setArguments, so the fragment manager can restore it
	 * when it recreates the fragment.
	 */
	public static CtripRegistBaseFragment newInstance(Bundle arg) {
		CtripRegistBaseFragment fragment = new CtripRegistBaseFragment();
		fragment.setArguments(arg);
		return fragment;
	}

	protected View view;

	// 第一界面布局
	protected RelativeLayout mRegist1Layout;
	// 第二界面布局
	protected RelativeLayout mRegist2Layout;
	// 第三界面布局
	protected RelativeLayout mRegist3Layout;

	// titleView
	protected CtripTitleView mRegistTitleView;
	// 说明文字
	protected CtripTextView mRegist1TextView;
	protected CtripTextView mRegist2TextView;

	// 手机号码
	protected CtripEditableInfoBar mRegist1InfoBar;
	// 验证码
	protected CtripEditableInfoBar mRegist2InfoBar;
	// 密码
	protected CtripEditableInfoBar mRegist3InfoBar;

	// 按钮
	protected Button mRegist1Btn;
	protected Button mRegist2Btn;
	protected Button mRegist2SendBtn;
	protected Button mRegist3Btn;

	private IntentFilter filter2;
	private BroadcastReceiver smsReceiver;
	/**
	 * Current page, 1 to 3. The SMS receiver and the logo handler both branch on it, and
	 * initViewWithRegistPage keeps it in step with the visible layout.
	 */
	int step = 0;
	/**
	 * Counts rejected code entries, both local format failures and server result 302. At 5 or
	 * more, page 2 refuses to check and asks for a new code. A successful code request resets it
	 * to 0.
	 */
	int verifycount = 0;
	/**
	 * True while the resend countdown runs; each tick sets it and onFinish clears it. While it is
	 * true, page 1's next button shows the wait dialog instead of requesting a code.
	 */
	boolean isCounting = false;
	/**
	 * Holds the last code pulled from an SMS. Each extracted code overwrites it before it is
	 * written into the page 2 field.
	 */
	String strContent = "0000";
	/**
	 * Matches exactly six digits with no digit on either side. In "code 123456." it finds 123456,
	 * while a run of seven such as 1234567 yields no match, because no six-digit window is free of
	 * neighbouring digits.
	 */
	private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
	/**
	 * Together with step being 2, gates whether an extracted SMS code is written into the code
	 * field.
	 */
	boolean isAutoSMS = true; 
	/**
	 * Number read from page 1 by checkDataValid(1), even when that check fails. Every later
	 * request in the flow sends it, page 2 displays it, and it is cleared whenever page 1 is shown
	 * again.
	 */
	private String mobileNum = "";

	/**
	 * Wires all three pages up front and shows only page 1. It creates the countdown timer and
	 * registers the SMS receiver on the activity; onDestroyView undoes that registration.
	 */
	@TargetApi(11)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.base_regist_layout, null);

		mRegist1Layout = (RelativeLayout) view
				.findViewById(R.id.login1_input_layout);
		mRegist2Layout = (RelativeLayout) view
				.findViewById(R.id.login2_input_layout);
		mRegist3Layout = (RelativeLayout) view
				.findViewById(R.id.login3_input_layout);

		mRegistTitleView = (CtripTitleView) view
				.findViewById(R.id.regist_title_view);
		mRegistTitleView.setOnTitleClickListener(titleClickListener);

		mRegist1TextView = (CtripTextView) view
				.findViewById(R.id.regist1_tip_text);
		mRegist2TextView = (CtripTextView) view
				.findViewById(R.id.regist2_tip_text);

		mRegist1InfoBar = (CtripEditableInfoBar) view
				.findViewById(R.id.regist1_edInfoBar);
		// Phone and code fields get a numeric keyboard, while the password field below uses masked
		// text input.
		mRegist1InfoBar.getmEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		CtripInputMethodManager.showSoftInput(mRegist1InfoBar.getmEditText());

		mRegist2InfoBar = (CtripEditableInfoBar) view
				.findViewById(R.id.regist2_edInfoBar);
		mRegist2InfoBar.getmEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		CtripInputMethodManager.showSoftInput(mRegist2InfoBar.getmEditText());

		mRegist3InfoBar = (CtripEditableInfoBar) view
				.findViewById(R.id.regist3_edInfoBar);
		mRegist3InfoBar.getmEditText().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		CtripInputMethodManager.showSoftInput(mRegist3InfoBar.getmEditText());

		mRegist1Btn = (Button) view.findViewById(R.id.button1_reg_update);
		mRegist1Btn.setOnClickListener(mBtnClickListener);
		mRegist2Btn = (Button) view.findViewById(R.id.button2_reg_update);
		mRegist2Btn.setOnClickListener(mBtnClickListener);
		mRegist2SendBtn = (Button) view.findViewById(R.id.button_send_verifycode);
		// The resend button calls resendPhoneNumberRequest directly. The countdown keeps the
		// button disabled rather than a check in this handler.
		mRegist2SendBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resendPhoneNumberRequest();
			}
		});
		mRegist3Btn = (Button) view.findViewById(R.id.button3_reg_update);
		mRegist3Btn.setOnClickListener(mBtnClickListener);

		step = 1;
		initViewWithRegistPage(1);

		// 60 000 ms in total with 1 000 ms ticks gives a countdown of about 60 seconds. It starts
		// on each successful code request.
		time = new TimeCount(60 * 1000, 1000);

		// The receiver and its filter must exist before registerReceiver is called with them.
		initSMSReceiver();
		getActivity().registerReceiver(smsReceiver, filter2);
		return view;
	}

	public void checkInputAndSendRequest() {

	}

	/**
	 * Builds the SMS_RECEIVED filter and the receiver. The receiver decodes each PDU, skips
	 * messages without a sender address or without a code from patternCode, and keeps the last
	 * code found.
	 */
	@TargetApi(11)
	private void initSMSReceiver() {

		filter2 = new IntentFilter();
		filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
		// 设置优先级
		filter2.setPriority(Integer.MAX_VALUE);
		smsReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// 接收由SMS传过来的数据
				Bundle bundle = intent.getExtras();
				// 通过pdus可以获得接收到的所有短信消息
				Object[] objArray = (Object[]) bundle.get("pdus");
				// 构建短信对象array,并依据收到的对象长度来创建array的大小
				SmsMessage[] message = new SmsMessage[objArray.length];
				// PDUs are handled in order, so if several messages carry a code, the last one
				// ends up in strContent and in the field.
				for (int i = 0; i < objArray.length; i++) {
					message[i] = SmsMessage.createFromPdu((byte[]) objArray[i]);
					String msgBody = message[i].getMessageBody();
					String smsFrom = message[i].getOriginatingAddress();
					if (TextUtils.isEmpty(smsFrom))
						continue;
					String coder = patternCode(msgBody);

					if (TextUtils.isEmpty(coder))
						continue;
					strContent = coder;
					// Outside page 2 the code is still stored in strContent but not shown.
					if (isAutoSMS && 2 == step) {
						mRegist2InfoBar.setEditorText(strContent);
					}
				}
			}
		};

	}

	/**
	 * 返回短信中的验证码
	 * 
	 * @param patternContent
	 * @return
	 */
	final String patternCode(String patternContent) {
		// Only bodies containing a fixed marker word are searched. A null, empty or unmarked body
		// returns null, and so does one without an isolated run of six digits. A marked body
		// ending "code 654321" returns "654321".
		if (TextUtils.isEmpty(patternContent)
				|| !patternContent.contains("携程")) {
			return null;
		}
		// The pattern is compiled again on every call.
		Pattern p = Pattern.compile(patternCoder);
		Matcher m = p.matcher(patternContent);
		if (m.find()) {
			return m.group();
		}
		return null;
	}

	/**
	 * 登录注册按钮点击事件的监听
	 * 
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		// Dispatches on the button id. Page 1 validates, logs, then shows the wait dialog or
		// requests a code. Pages 2 and 3 log first, then validate, then check the code or
		// register.
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.button1_reg_update) {
				if (checkDataValid(1)) {
					CtripLoginActionLogUtil.logCode(
							"sdk_widget_login_register_1",
							"sdk_login_register_1_next");
					// While the countdown runs, a new code request is refused with a dialog. If
					// getResources() returns null, nothing is shown.
					if (isCounting) {
						if (getResources() == null) {
							return;
						}
						CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, GETBACK_IN_COUNT)
								.setBackable(true)
								.setSpaceable(true)
								.setDialogContext("每隔60s才能获取一次动态密码")
								.creat();
						CtripDialogManager.showDialogFragment(
								CtripRegistBaseFragment.this
										.getFragmentManager(), model,
								CtripRegistBaseFragment.this,
								(CtripBaseActivity) getActivity());
					} else {
						sendPhoneNumberRequest();
					}
				}
			} else if (v.getId() == R.id.button2_reg_update) {
				CtripLoginActionLogUtil.logCode(
						"sdk_widget_login_register_2",
						"sdk_login_register_2_next");
				if (checkDataValid(2)) {
					sendVerifyCodeRequest();
				}
			} else if (v.getId() == R.id.button3_reg_update) {
				CtripLoginActionLogUtil.logCode(
						"sdk_widget_login_register_3",
						"sdk_login_register_3_next");
				if (checkDataValid(3)) {
					sendRegistRequest();
				}
			}
		}
	};

	/**
	 * Returns false on the first failed rule for the given page, after showing a toast or dialog;
	 * any other index passes. Page 1 stores the typed number into mobileNum before it checks
	 * anything.
	 */
	protected boolean checkDataValid(int index) {
		boolean dataValid = true;
		switch (index) {
		case 1:// 输入手机号
			mobileNum = mRegist1InfoBar.getEditorText();
			if (StringUtil.emptyOrNull(mobileNum)) {
				CommonUtil.showToast("请输入手机号码");
				dataValid = false;
				break;
			}
			// LoginUtil returns 0 for a number it rejects.
			if (LoginUtil.isMobileNumber_login(mobileNum) == 0) {
				CommonUtil.showToast("手机号码不正确");
				dataValid = false;
				break;
			}
			// A well-formed number not starting with 1 is held back for confirmation, so this
			// check reports false. The dialog's positive button goes on with
			// sendPhoneNumberRequest, and its negative button returns to page 1.
			if (!mobileNum.startsWith("1")) {
				CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, GETPASSOWORD_CHECK_OUTLANDPHONE)
						.setBackable(true).setSpaceable(true)
						.setPostiveText("继续").setNegativeText("取消")
						.setDialogContext("该手机号码不是大陆手机，请确认你输入的手机号码正确")
						.creat();

				CtripDialogManager.showDialogFragment(this.getFragmentManager(),
						model, CtripRegistBaseFragment.this,
						(CtripBaseActivity) getActivity());
				dataValid = false;
			}
			break;
		case 2:// 输入验证码
			String verifyCode = mRegist2InfoBar.getEditorText();
			if (StringUtil.emptyOrNull(verifyCode)) {
				CommonUtil.showToast("请输入验证码");
				dataValid = false;
				break;
			}
			// This check comes before the format check, so after five failures even a well-formed
			// code is refused until a new code request resets the count.
			if (verifycount >= 5) {
				CommonUtil.showToast("您输入的验证码已过期，请重新获取");
				dataValid = false;
				break;
			}
			// A local format failure also counts as an attempt. Starting from 0, five malformed
			// entries raise verifycount to 5, and after that the expired message shows instead.
			if (LoginUtil.isVerifyCode(verifyCode, 6) == 0) {
				CommonUtil.showToast("验证码不正确");
				verifycount++;
				dataValid = false;
				break;
			}
			break;
		case 3:// 输入密码
			String regPassword = mRegist3InfoBar.getEditorText();
			if (StringUtil.emptyOrNull(regPassword)) {
				CommonUtil.showToast("请输入新密码");
				dataValid = false;
				break;
			}
			// The length minimum of 6 is counted in chars; the maximum of 40 is counted in bytes
			// of the default charset. Under UTF-8, "abc123" is 6 chars and 6 bytes and reaches the
			// isPassword check, while each non-ASCII character adds more than one byte.
			if (regPassword.length() < 6 || regPassword.getBytes().length > 40
					|| LoginUtil.isPassword(regPassword) == 0) {
				CommonUtil.showToast("密码需为6-20位字母、数字和符号");
				dataValid = false;
				break;
			}
			break;
		default:
			break;
		}
		return dataValid;

	}

	/**
	 * 标题栏监听
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onTitleClick(View v) {

		}

		@Override
		public void onButtonClick(View v) {

		}

		// The logo acts as a back button. On page 1 it forwards a back key to the activity. On
		// pages 2 and 3 it hides the keyboard through the code field and shows the previous page.
		@Override
		public void onLogoClick(View v) {
			switch (step) {
			// 1.获取验证码 2.验证验证码 3.注册
			case 1:
				// 取消
				Log.d("onLogoClick", "1进来了");
				sendKeyBackEvent();
				break;
			case 2:
				// 返回第一页
				Log.d("onLogoClick", "2进来了");
				CtripInputMethodManager.hideSoftInput(mRegist2InfoBar
						.getmEditText());
				initViewWithRegistPage(1);
				break;
			case 3:
				// 返回第二页
				Log.d("onLogoClick", "3进来了");
				CtripInputMethodManager.hideSoftInput(mRegist2InfoBar
						.getmEditText());
				initViewWithRegistPage(2);
				break;
			}
		}

	};

	/**
	 * 切换该页面的界面
	 * 
	 * @param regPage
	 */
	final void initViewWithRegistPage(int regPage) {
		// The log shows the step from before the switch. Each valid page value sets step and shows
		// exactly one layout; any other value changes nothing.
		Log.d("onLogoClick", "step = " + step);
		switch (regPage) {
		case 1:
			step = 1;
			mobileNum = "";
			mRegist1Layout.setVisibility(View.VISIBLE);
			mRegist2Layout.setVisibility(View.GONE);
			mRegist3Layout.setVisibility(View.GONE);
			mRegistTitleView.setTitleText(R.string.title_regist1);
			mRegist1TextView.setText(R.string.myctrip_tip_for_register4);
			mRegist1InfoBar.setEditorHint(R.string.mobile_number_hint1);
			mRegist1InfoBar.setEditorText("");
			break;
		case 2:
			// Page 2 displays mobileNum, so mobileNum must be set before this case runs. Clearing
			// the field removes codes typed or filled in during an earlier visit.
			step = 2;
			mRegist1Layout.setVisibility(View.GONE);
			mRegist2Layout.setVisibility(View.VISIBLE);
			mRegist3Layout.setVisibility(View.GONE);
			mRegistTitleView.setTitleText(R.string.title_regist2);
			mRegist2TextView.setText("验证短信将发送至" + mobileNum);
			mRegist2InfoBar.setEditorText("");
			break;
		case 3:
			step = 3;
			mRegist1Layout.setVisibility(View.GONE);
			mRegist2Layout.setVisibility(View.GONE);
			mRegist3Layout.setVisibility(View.VISIBLE);
			mRegistTitleView.setTitleText(R.string.title_regist3);
			mRegist3InfoBar.setEditorHint(R.string.login_pwd_hint);
			mRegist3InfoBar.setEditorText("");
			break;
		}
	}

	/**
	 * Each field holds whatever VerifyCodeCacheBean.getInstance() returned for the last request of
	 * its kind. The sender fills result, uID or token into that bean, and the callbacks read them.
	 */
	VerifyCodeCacheBean vccachebean;
	VerifyCodeCacheBean vccachebean_sv;
	private VerifyCodeCacheBean vccachebean_rt;

	private CtripServerInterfaceNormal sendPhoneNumberCallBack = new CtripServerInterfaceNormal() {

		@Override
		public void bussinessStar(SenderResultModel senderResultModel) {
			super.bussinessStar(senderResultModel);
		}

		// Success shows page 2 and resets the attempt count. It then starts the countdown, which
		// disables the resend button and sets isCounting.
		@Override
		public void bussinessSuccess(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			initViewWithRegistPage(2);
			verifycount = 0;
			time.start();
		}

		@Override
		public void bussinessFail(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			// Failure branches on the result the sender wrote into vccachebean. Result 303 repeats
			// the 60-second wait dialog, 301 shows a limit dialog, and anything else shows the
			// default send-failed dialog.
			if (303 == vccachebean.result) {
				if (getResources() == null) {
					return;
				}
				CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, GETBACK_IN_COUNT)
						.setBackable(true).setSpaceable(true)
						.setDialogContext("每隔60s才能获取一次动态密码")
						.creat();
				CtripDialogManager.showDialogFragment(CtripRegistBaseFragment.this
						.getFragmentManager(), model, CtripRegistBaseFragment.this,
						(CtripBaseActivity) getActivity());
			} else if (301 == vccachebean.result) {
				if (getResources() == null) {
					return;
				}
				CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, SEND_MNUM_COUNTOUT);

				String tip = "";
				// The wording depends on verifycount. With 5 or more failed checks the shorter
				// "try later" text is used; with 0 the 24-hour text appears.
				if (verifycount >= 5) {
					tip = "该手机验证次数已达上限，请稍候再试";
				} else {
					tip = "该手机验证次数已达上限，请24小时后重试";
				}
				CtripDialogExchangeModel model = builder.setBackable(true)
						.setSpaceable(true).setDialogContext(tip).creat();
				CtripDialogManager.showDialogFragment(CtripRegistBaseFragment.this
						.getFragmentManager(), model, CtripRegistBaseFragment.this,
						(CtripBaseActivity) getActivity());
			} else {
				CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, GETBACK_FAIL_ERROR)
						.setBackable(true).setSpaceable(true)
						.setDialogContext(SERVER_ERR_DEFAULT).creat();
				CtripDialogManager.showDialogFragment(CtripRegistBaseFragment.this
						.getFragmentManager(), model, CtripRegistBaseFragment.this,
						(CtripBaseActivity) getActivity());
			}
		}

		@Override
		public void bussinessCancel(String tag, ResponseModel responseModel) {
			super.bussinessCancel(tag, responseModel);
		}
	};

	/**
	 * 发送手机号码
	 */
	final void sendPhoneNumberRequest() {
		// Returns when detached, because the activity is cast and handed to the server manager
		// below. The bean is cleaned before the sender receives it, and sendPhoneNumberCallBack
		// then reads its result.
		if (getActivity() == null)
			return;
		vccachebean = VerifyCodeCacheBean.getInstance();

		vccachebean.clean();
		SenderResultModel senderResultModel = LoginSender.getInstance()
				.sendGetVerifyCode(mobileNum,
						102, vccachebean);

		// Shows a non-cancellable cover with progress text and lets the manager show error info.
		// The callback added next receives the outcome.
		CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel).setJumpFirst(false).setProcessText("发送中")
				.setbIsCancleable(false).setbIsShowErrorInfo(true)
				.setbShowCover(true).create();
		bussinessModel.addServerInterface(sendPhoneNumberCallBack);
		CtripServerManager.getTargetNow(bussinessModel, this,
				(CtripBaseActivity) getActivity());
	}

	/**
	 * Sends the same request as sendPhoneNumberRequest but with its own action log. Because it
	 * shares sendPhoneNumberCallBack, a success re-enters page 2, clears the typed code and
	 * restarts the countdown.
	 */
	final void resendPhoneNumberRequest() {

		CtripLoginActionLogUtil.logCode("sdk_widget_login_findPWD_1",
				"sdk_login_register_2_iDynamicCode");
		if (getActivity() == null)
			return;
		vccachebean = VerifyCodeCacheBean.getInstance();

		vccachebean.clean();
		SenderResultModel senderResultModel = LoginSender.getInstance()
				.sendGetVerifyCode(mobileNum,
						102, vccachebean);

		CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel).setJumpFirst(false).setProcessText("发送中")
				.setbIsCancleable(false).setbIsShowErrorInfo(true)
				.setbShowCover(true).create();
		bussinessModel.addServerInterface(sendPhoneNumberCallBack);
		CtripServerManager.getTargetNow(bussinessModel, this,
				(CtripBaseActivity) getActivity());
	}

	private CtripServerInterfaceNormal sendVerifyCodeCallBack = new CtripServerInterfaceNormal() {

		@Override
		public void bussinessStar(SenderResultModel senderResultModel) {
			super.bussinessStar(senderResultModel);
		}

		@Override
		public void bussinessSuccess(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			// 验证成功 跳转到密码界面
			if (vccachebean_sv.result == 0) {
				// Result 0 with an empty uID leads to page 3 for a new account. A non-empty uID
				// shows the already-registered dialog instead. Any other result reported as
				// success does nothing.
				if (StringUtil.emptyOrNull(vccachebean_sv.uID)) {
					initViewWithRegistPage(3);
				} else {
					// 弹出弹窗 是否快捷登录

					if (getActivity() == null)
						return;
					if (getResources() == null)
						return;
					CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.EXCUTE, HAS_BEEN_REGISTERD)
							.setBackable(true).setSpaceable(true)
							.setPostiveText("直接登录").setNegativeText("修改号码")
							.setDialogContext("该手机号已注册").creat();

					CtripDialogManager.showDialogFragment(CtripRegistBaseFragment.this
							.getFragmentManager(), model,
							CtripRegistBaseFragment.this,
							(CtripBaseActivity) getActivity());
				}
			}
		}

		@Override
		public void bussinessFail(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			// Result 301 shows a count-out dialog with text from resources. Result 302 adds one
			// failed attempt toward the limit of five. Result 304 asks for a new code, and
			// anything else shows the default text.
			if (301 == vccachebean_sv.result) {
				if (getActivity() == null)
					return;
				if (getResources() == null)
					return;
				CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, SEND_VERIFY_COUNTOUT)
						.setBackable(true)
						.setSpaceable(true)
						.setDialogContext(
								getResources().getString(
										R.string.login_verify_verifycode_countout))
						.creat();
				CtripDialogManager.showDialogFragment(CtripRegistBaseFragment.this
						.getFragmentManager(), model, CtripRegistBaseFragment.this,
						(CtripBaseActivity) getActivity());
			} else if (302 == vccachebean_sv.result) {
				CommonUtil.showToast("验证码不正确");
				verifycount += 1;
			} else if (304 == vccachebean_sv.result) {
				CommonUtil.showToast("您输入的验证码已过期，请重新获取");
			} else {
				CommonUtil.showToast(SERVER_ERR_DEFAULT);
			}
		}

		@Override
		public void bussinessCancel(String tag, ResponseModel responseModel) {
			super.bussinessCancel(tag, responseModel);
		}
	};

	/*
	 * 验证验证码
	 */
	final void sendVerifyCodeRequest() {
		// 验证验证码
		if (verifycount >= 5) {
			// 重新获取
			CommonUtil.showToast("您输入的验证码已过期，请重新获取");
		} else {
			// Reached only with fewer than five failed attempts. Checks the typed code against
			// mobileNum using a freshly cleaned bean, which sendVerifyCodeCallBack reads.
			if (getActivity() == null)
				return;
			vccachebean_sv = VerifyCodeCacheBean.getInstance();
			vccachebean_sv.clean();
			SenderResultModel senderResultModel = LoginSender.getInstance()
					.sendCheckVerifyCode(mobileNum,
							mRegist2InfoBar.getEditorText(),
							102,
							vccachebean_sv);

			CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					senderResultModel).setJumpFirst(false).setProcessText("验证中")
					.setbIsCancleable(false).setbIsShowErrorInfo(true)
					.setbShowCover(true).create();
			bussinessModel.addServerInterface(sendVerifyCodeCallBack);
			CtripServerManager.getTargetNow(bussinessModel, this,
					(CtripBaseActivity) getActivity());

		}
	}

	private CtripServerInterfaceNormal sendRegistCallBack = new CtripServerInterfaceNormal() {

		@Override
		public void bussinessStar(SenderResultModel senderResultModel) {
			super.bussinessStar(senderResultModel);
		}

		@Override
		public void bussinessSuccess(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			// 注册成功
			CommonUtil.showToast("注册成功");
			// On success, tells the host activity that a member logged in, but only if it
			// implements the login interface.
			if (getActivity() instanceof CtripLoginInterface) {
				CtripLoginInterface loginListener = (CtripLoginInterface) getActivity();
				if(loginListener!=null){
					loginListener.onMemberLogin(true);
				  }
			
			  }
		}

		@Override
		public void bussinessFail(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			// Shows regMsgString from the LoginCacheBean instance when it is non-empty; otherwise
			// a generic failure toast.
			LoginCacheBean loginBean = LoginCacheBean.getInstance();
			if (!StringUtil.emptyOrNull(loginBean.regMsgString)) {
				CommonUtil.showToast(loginBean.regMsgString);
			} else {
				CommonUtil.showToast("注册失败");
			}

		}

		@Override
		public void bussinessCancel(String tag, ResponseModel responseModel) {
			super.bussinessCancel(tag, responseModel);
		}
	};

	/**
	 * Registers with the token that the code check left in the bean plus the page 3 password. The
	 * bean is not cleaned here, which keeps that token.
	 */
	final void sendRegistRequest() {
		if (getActivity() == null)
			return;
		vccachebean_rt = VerifyCodeCacheBean.getInstance();
		SenderResultModel senderResultModel = LoginSender.getInstance()
				.sendRegisterByMobileAuthToken(vccachebean_rt.token,
						mRegist3InfoBar.getEditorText());

		CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel).setJumpFirst(false).setProcessText("注册中...")
				.setbIsCancleable(false).setbIsShowErrorInfo(true)
				.setbShowCover(true).create();
		bussinessModel.addServerInterface(sendRegistCallBack);
		CtripServerManager.getTargetNow(bussinessModel, this,
				(CtripBaseActivity) getActivity());
	}

	private CtripServerInterfaceNormal sendLoginByTokenCallBack = new CtripServerInterfaceNormal() {

		@Override
		public void bussinessStar(SenderResultModel senderResultModel) {
			super.bussinessStar(senderResultModel);
		}

		@Override
		public void bussinessSuccess(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {

			// A successful login reports to the activity the same way a successful registration
			// does. Failure and cancel fall back to the base class.
			if (getActivity() instanceof CtripLoginInterface) {
			   CtripLoginInterface loginListener = (CtripLoginInterface) getActivity();
			   if(loginListener!=null){
					loginListener.onMemberLogin(true);
				  }
			  
			}
		}

		@Override
		public void bussinessFail(String tag, ResponseModel responseModel,
				boolean isHttpRequest) {
			super.bussinessFail(tag, responseModel, isHttpRequest);
		}

		@Override
		public void bussinessCancel(String tag, ResponseModel responseModel) {
			super.bussinessCancel(tag, responseModel);
		}
	};

	/**
	 * Reached from the already-registered dialog. Logs in with the token from the code check,
	 * passing Other as type, entrance and way.
	 */
	private void sendLoginByTokenRequest() {
		if (getActivity() == null)
			return;
		vccachebean_rt = VerifyCodeCacheBean.getInstance();
		SenderResultModel senderResultModel = LoginSender.getInstance()
				.sendLoginByMobileAuthToken(vccachebean_rt.token,
						LoginTypeEnum.Other, LoginEntranceEnum.Other,
						LoginWayEnum.Other);

		CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel).setJumpFirst(false).setProcessText("登录中...")
				.setbIsCancleable(false).setbIsShowErrorInfo(true)
				.setbShowCover(true).create();
		bussinessModel.addServerInterface(sendLoginByTokenCallBack);
		CtripServerManager.getTargetNow(bussinessModel, this,
				(CtripBaseActivity) getActivity());
	}

	/**
	 * Simulates a back press by passing a synthetic ACTION_DOWN back event to the activity's
	 * onKeyDown. No up event is sent, and any other activity type is left alone.
	 */
	final void sendKeyBackEvent() {
		FragmentActivity activity = this.getActivity();
		if (activity instanceof CtripBaseActivity) {
			KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			((CtripBaseActivity) activity).onKeyDown(KeyEvent.KEYCODE_BACK,
					key);
		}

	}

	TimeCount time;

	/**
	 * Drives the resend button. Each tick disables it, shows the whole seconds left and sets
	 * isCounting; finishing re-enables it and clears the flag. At 42 500 ms left the label reads
	 * 42s, since the division truncates.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			isCounting = false;
			mRegist2SendBtn.setEnabled(true);
			mRegist2SendBtn.setText("  重发验证码  ");
			mRegist2SendBtn.setTextColor(Color.parseColor("#1491c5"));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			isCounting = true;
			mRegist2SendBtn.setText("  " + millisUntilFinished / 1000 + "s后可重发  ");
			mRegist2SendBtn.setTextColor(Color.parseColor("#cccccc"));
			mRegist2SendBtn.setEnabled(false);
		}
	}

	/**
	 * Single-button dialogs need no follow-up here.
	 */
	@Override
	public void onSingleBtnClick(String tag) {

	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// The already-registered dialog logs in with the token from the verify step instead of
		// registering; the non-mainland number dialog continues with the code request.
		if (tag.equals(HAS_BEEN_REGISTERD)) {
			sendLoginByTokenRequest();
		} else if (tag.equals(GETPASSOWORD_CHECK_OUTLANDPHONE)) {
			sendPhoneNumberRequest();
		}
	}

	/**
	 * Every negative button returns to page 1 and clears the number. For the non-mainland dialog
	 * that means cancel; for the registered dialog it means changing the number.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {
		initViewWithRegistPage(1);
	}

	/**
	 * Unregisters the receiver registered in onCreateView, so each view creation pairs one
	 * registration with one unregistration.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(smsReceiver);
	}

}
