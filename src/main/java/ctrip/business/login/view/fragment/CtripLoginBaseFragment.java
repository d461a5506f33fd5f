/*
 * Runs a login screen with two modes: account name plus password, and phone number plus a one-time
 * code sent by SMS. Each mode validates its input and then builds a request through LoginSender,
 * which CtripServerManager dispatches. The reply reaches one of three CtripServerInterfaceNormal
 * callbacks: password or non-member login, code request, or code login. The code path shares
 * mMobileNum, nLoginIndex, isCounting and verifycount with the click listener, a 60-second
 * TimeCount and an SMS BroadcastReceiver that can fill in the code and submit it. onCreateView
 * must run before the other methods, because it finds every view, builds the timer and creates the
 * receiver; onResume and onPause then register and unregister that receiver.
 */
package ctrip.business.login.view.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.business.base.enumclass.LoginEntranceEnum;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.base.view.manager.CtripInputMethodManager;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.CTLogin;
import ctrip.business.login.R;
import ctrip.business.login.cachebean.DynamicPwdCacheBean;
import ctrip.business.login.model.BusinessResponseModel;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.model.CtripLoginModel;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.fragment.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;
import ctrip.business.login.view.interfaces.CtripLoginInterface;
import ctrip.business.login.view.interfaces.CtripNormalTabItemSelectedListener;
import ctrip.business.login.view.interfaces.CtripServerInterfaceNormal;
import ctrip.business.login.widget.CtripEditText;
import ctrip.business.login.widget.CtripEditableInfoBar;
import ctrip.business.login.widget.CtripTabGroupButton;
import ctrip.business.login.widget.CtripTextView;
import ctrip.business.login.widget.CtripTitleView;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login fragment that receives dialog button clicks through the execute and single dialog
 * callbacks; the tag string of each dialog is passed back to those callbacks.
 */
@TargetApi(11)
public class CtripLoginBaseFragment extends CtripBaseFragmentV2 implements CtripExcuteDialogFragmentCallBack, CtripSingleDialogFragmentCallBack {

	/**
	 * Dialog tags: the dialogs shown here carry MOBILEVERIFYCODE_CHECK_ERROR,
	 * MOBILEPASSOWORD_CHECK_ERROR or NAME_OR_PASSWORD_ERROR, and onPositiveBtnClick branches on
	 * LOST_PASSWORD, NETWORK_NOTAVAILABLE and this private tag.
	 */
	private static final String CLICK_TAG_FOR_EXCUTE_WEI_XIN = "tag_execute_weixin";
	public static final String GETBACK_FAIL_ERROR = "get back fail error";
	public static final String LOST_PASSWORD = "lost password";
	public static final String GETBACK_FAIL_SUCCESS = "get back success";
	public static final String GETBACK_FAIL_COUNTOUT = "get dynpsw countout";
	public static final String NAME_OR_PASSWORD_ERROR = "name or password error";
	public static final String NO_MEMBER_ERROR = "no member error";
	public static final String MOBILEPASSOWORD_CHECK_ERROR = "get password check value error";// "密码格式错误";
	public static final String MOBILEVERIFYCODE_CHECK_ERROR = "get verifycode check value error";// "验证码错误";
	public static final String NETWORK_NOTAVAILABLE = "net_notavailable";
	public static final String GETBACK_IN_COUNT = "last count is doing";
	public static final String SERVER_ERR_DEFAULT = "网络设置错误，请检查网络设置";

	private Context mContext;
	public static boolean bIsVisiable = false;

	private CtripTabGroupButton tabNormalOrMobile; // 登录类型切换标签
	protected ImageView ivArrowUp, ivArrowDown;
	private ImageView mWeiboLoginBtn, mQQLoginBtn;// 微博登录、qq登录
	private ImageView mRenrenLoginBtn;
	private ImageView mWeixinLoginButton;
	RelativeLayout mScrolView;

	protected CtripTitleView mCtripTitleView;
	// 偿试次数
	int inputErrorCount = 0;
	// 密码控件
	protected CtripEditText mPasswordButton;
	protected CtripEditText mPasswordButton1;
	// 用户名控件，包含关闭键
	protected CtripEditableInfoBar mUserEdInfoBar;
	// 登录按钮
	protected Button mBtnLogin, mBtnNotMemberOrderInquire, mBtnNotMemberOrder;
	// 查询订单
	protected RelativeLayout mNotMemberOrderInquireLayout, mNotMemberOrder;// 之前没有查询到订单的View
	TextView mPasswdTitle1;
	View celldivider1;
	protected Button mForgetPassWordButton1;
	TextView mForgetPassWordButton;
	TextView tvDynMobileNumLable;
	protected View view;
	private TextView mRegisterButton1;
	/**
	 * Height in pixels read from a platform resource in initView; stays 0 if that lookup throws.
	 */
	private int nStatusbarHeight;
	/**
	 * Screen height minus the status bar height; the keyboard-height estimate in
	 * onGlobalLayoutListener is measured against this value.
	 */
	int nScreenHeight;
	// 滚动高度
	int nScrollHeight = 0;
	/**
	 * Allows nScrollHeight to be computed once per keyboard appearance; cleared after computing
	 * and set back to true when the keyboard is judged hidden.
	 */
	boolean flag = true;
	// 底部导航图片
	protected View mPackageTips;
	/** 动态手机验证码登录框 */
	protected RelativeLayout mRlnormal, mRlmobile;
	protected CheckBox checkbox;
	/** 标记当前显示登录类型, 0 认证登录|1 手机动态登录|2 提前预订登录 */
	int nLoginIndex = 0;
	/**
	 * Read from the "LoginModelBuilder" argument in onCreate; its loginType is checked in doLogin,
	 * and the username it builds becomes the prefill value.
	 */
	private CtripLoginModel.LoginModelBuilder mLoginModelBuilder = null;
	/**
	 * Prefill name taken from the builder; refreshView writes it into the name field only when
	 * that field is empty.
	 */
	String username = "";
	/**
	 * Phone number that the code request and the code login both use. doSendMobileNumber sets it
	 * from the input, except on a resend. The code-request callback sets it again on success, and
	 * mPwdWatcher_ml may set it too. doDynLogin sends nothing while it is empty.
	 */
	String mMobileNum = "";// 手机号
	private IntentFilter filter2;
	private BroadcastReceiver smsReceiver;
	/** 动态密码间隔，变量 */
	boolean isCounting = false;
	/** 手机验证码获取时注册时，请求验证码的次数 */
	int verifycount = 0;
	/**
	 * 礼品卡 部分
	 */
	private LinearLayout mGiftTipLayout;
	protected CtripTextView giftCardTipTxt;
	protected CtripTextView registTxt;
	private boolean isShowGiftCardTip = false;
	/**
	 * 更多登录
	 */
	boolean isMore = false;
	protected RelativeLayout mWeixinLoginLayout, mRlMore3rdLogin;
	protected TextView mTvMore3rdLogin, mTvMore3rdLogin1;
	protected LinearLayout mMiddleLayout;
	/** 更多登录 end */
	/** 缓存信息 */
	String loginToken = "";

	/**
	 * Token of the last non-member login request, kept separately from loginToken.
	 */
	String noMemberloginToken = "";
	/**
	 * Shared cache bean, cleared before each code request and handed to the sender so that the
	 * reply can be written into it.
	 */
	DynamicPwdCacheBean cachebean_sm;

	/** 第三方登录旧 */
	protected RelativeLayout mthirdLoginLayout1;

	/** 短信自动填充：上次填入的验证码 */
	String strContent = "0000";
	/** 短信中4位验证码的正则 */
	private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
	/** 是否自动读取短信验证码 */
	boolean isAutoSMS = true;

	/**
	 * 根据参数Bundle创建当前登录Fragment对象
	 * 
	 * @param bundle
	 *            Fragment的参数Bundle
	 * @return MCurrentFragment
	 */
	public static CtripLoginBaseFragment getNewInstance(Bundle bundle) {
		// Creates the fragment and attaches the bundle, so that onCreate can read the serialized
		// builder from getArguments().
		CtripLoginBaseFragment MCurrentFragment = new CtripLoginBaseFragment();
		MCurrentFragment.setArguments(bundle);
		return MCurrentFragment;
	}

	/**
	 * Resets the error counter and, when arguments hold a builder, builds the model once to read
	 * the username for later prefill in refreshView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputErrorCount = 0;
		if (this.getArguments() != null) {
			mLoginModelBuilder = (CtripLoginModel.LoginModelBuilder) this.getArguments().getSerializable("LoginModelBuilder");
			if (mLoginModelBuilder != null) {
				username = mLoginModelBuilder.creat().getUsername();
			}
		}
	}

	/**
	 * Inflates the layout, finds every view and attaches the shared listeners. Flags in CTLogin
	 * decide which third-party login controls are visible. The calls at the end must keep their
	 * order: formatString needs registTxt and mGiftTipLayout already found, initView needs the tab
	 * and the field views, and initSMSReceiver builds the receiver that onResume registers.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.base_login_layout, null);
		mCtripTitleView = (CtripTitleView) view.findViewById(R.id.login_title_view);
		ScrollView scrollViewv = (ScrollView) view.findViewById(R.id.login_scroll_layout);
		// The software layer is applied only above API 10 on models whose name contains "950".
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.MODEL.contains("950")) {
			scrollViewv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Touching anywhere in the scroll view hides the keyboard; returning false still lets the
		// scroll view handle the touch.
		scrollViewv.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			CtripInputMethodManager.hideSoftInput(mUserEdInfoBar.getmEditText());
			return false;
		}
		});
		mCtripTitleView.setOnTitleClickListener(titleClickListener);
		// 用户名控件初始化
		mUserEdInfoBar = (CtripEditableInfoBar) view.findViewById(R.id.user_edInfoBar);
		// Lays out the name field through the widget's own setLayoutParams(int, int) overload
		// rather than the standard ViewGroup version.
		mUserEdInfoBar.setLayoutParams(1, 3);
		mForgetPassWordButton = (TextView) view.findViewById(R.id.forgetPassWordButton);
		mForgetPassWordButton.setOnClickListener(mClickListener);
		celldivider1 = view.findViewById(R.id.celldivider1);
		// 密码控件初始化,动态校验
		mForgetPassWordButton1 = (Button) view.findViewById(R.id.forgetPassWordButton1);
		mForgetPassWordButton1.setOnClickListener(mClickListener);
		mPasswdTitle1 = (TextView) view.findViewById(R.id.passwdTitle1);
		mWeixinLoginButton = (ImageView) view.findViewById(R.id.weixinLoginButton);
		mWeixinLoginButton.setOnClickListener(mClickListener);
		//是否显示微信
		if (CTLogin.isShowWechat) {
			mWeixinLoginButton.setVisibility(View.VISIBLE);
		} else {
			mWeixinLoginButton.setVisibility(View.GONE);
		}
		// 普通登录
		mRlnormal = (RelativeLayout) view.findViewById(R.id.rl_normallogin);
		// 手机验证码登录
		mRlmobile = (RelativeLayout) view.findViewById(R.id.rl_mobilelogin);
		mRlMore3rdLogin = (RelativeLayout) view.findViewById(R.id.rlMore3rdLogin);
		mRlMore3rdLogin.setOnClickListener(mClickListener);
		// 是否显示更多第三方登录
		if (CTLogin.hasMore3rd) {
			mRlMore3rdLogin.setVisibility(View.VISIBLE);
		} else {
			mRlMore3rdLogin.setVisibility(View.GONE);
		}

		mthirdLoginLayout1 = (RelativeLayout) view.findViewById(R.id.thirdLoginLayout1);

		// 更多登录
		mTvMore3rdLogin = (TextView) view.findViewById(R.id.tvMore3rdLogin);
		mTvMore3rdLogin1 = (TextView) view.findViewById(R.id.tvMore3rdLogin1);
		ivArrowUp = (ImageView) view.findViewById(R.id.ivArrowUp);
		ivArrowDown = (ImageView) view.findViewById(R.id.ivArrowDown);

		mWeiboLoginBtn = (ImageView) view.findViewById(R.id.weiboLoginButton);
		mWeiboLoginBtn.setOnClickListener(mClickListener);
		//是否显示微博
		if(CTLogin.isShowSinaWB){
			mWeiboLoginBtn.setVisibility(View.VISIBLE);
		}else{
			mWeiboLoginBtn.setVisibility(View.GONE);
		}
		mQQLoginBtn = (ImageView) view.findViewById(R.id.qqLoginButton);
		mQQLoginBtn.setOnClickListener(mClickListener);
		//是否显示QQ
		if(CTLogin.isShowQQ){
			mQQLoginBtn.setVisibility(View.VISIBLE);
		}else{
			mQQLoginBtn.setVisibility(View.GONE);
		}
		mScrolView = (RelativeLayout) view.findViewById(R.id.scroll_layout);
		// Listens for layout changes of the scroll container, which is how keyboard show and hide
		// are detected; see onGlobalLayoutListener.
		mScrolView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
		mPackageTips = view.findViewById(R.id.login_flight_package_tips);
		mRegisterButton1 = (TextView) view.findViewById(R.id.registerButton1);
		mRegisterButton1.setOnClickListener(mClickListener);
		// 登录按钮初始化
		mBtnLogin = (Button) view.findViewById(R.id.button_login_update);
		mBtnLogin.setOnClickListener(mClickListener);
		// 密码控件监听初始化 普通登陆
		mPasswordButton = (CtripEditText) view.findViewById(R.id.passwordButton);
		// Enter in the password field triggers the login button through onKeyListener.
		mPasswordButton.getmEditText().setOnKeyListener(onKeyListener);
		// 验证码登陆
		mPasswordButton1 = (CtripEditText) view.findViewById(R.id.passwordButton1);
		// mPwdWatcher_ml may take a four-digit entry in the code field as the phone number.
		mPasswordButton1.setEditorWatchListener(mPwdWatcher_ml);
		// Tapping the code field puts it back into masked four-character input, the same state as
		// the unchecked checkbox.
		mPasswordButton1.getmEditText().setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			mPasswordButton1.getmEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			mPasswordButton1.getmEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
			mPasswordButton1.getmEditText().setPadding(15, 15, 15, 15);
		}});
		mPasswordButton1.getmEditText().setOnKeyListener(onKeyListener);

		checkbox = (CheckBox) view.findViewById(R.id.change_checkbox);
		// Checked shows the field as visible text with a limit of six characters; unchecked masks
		// it with a limit of four. The top padding on API 11 and above also changes. The caret is
		// then moved to the end, because changing the input type can reset the selection.
		checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				mPasswordButton1.getmEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				mPasswordButton1.getmEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
				mPasswordButton1.getmEditText().setPadding(15, 15, 15, 15);
			} else {
				mPasswordButton1.getmEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				mPasswordButton1.getmEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					mPasswordButton1.getmEditText().setPadding(15, 15, 15, 15);
				} else {
					mPasswordButton1.getmEditText().setPadding(15, 31, 15, 12);
				}
			}
			mPasswordButton1.getmEditText().setSelection(mPasswordButton1.getmEditText().length());
		}
		});

		tabNormalOrMobile = (CtripTabGroupButton) view.findViewById(R.id.login_group_normallogin_mobilelogin_switch);
		tvDynMobileNumLable = (TextView) view.findViewById(R.id.tvDynMobileNumLable);
		// 密码label显示
		int screenWidth = DeviceUtil.getScreenSize(getResources().getDisplayMetrics())[0];
		RelativeLayout.LayoutParams passwordLayoutParams = (RelativeLayout.LayoutParams) mPasswordButton.getLayoutParams();
		// Left margin is a quarter of the screen width minus 40 dp, less 30 dp. For example, a
		// 1080 px screen where 40 dp is 120 px and 30 dp is 90 px gives (1080 - 120) / 4 - 90 =
		// 150 px.
		passwordLayoutParams.leftMargin = (screenWidth - DeviceUtil.getPixelFromDip(40)) / 4 - DeviceUtil.getPixelFromDip(30);
		mPasswordButton.setLayoutParams(passwordLayoutParams);

		mMiddleLayout = (LinearLayout) view.findViewById(R.id.middleLayout);
		//微信登陆是否显示
		mWeixinLoginLayout = (RelativeLayout) view.findViewById(R.id.weixinLoginLayout);
		if (CTLogin.isNeed3rdLogin) {
			mWeixinLoginLayout.setVisibility(View.VISIBLE);
		} else {
			mWeixinLoginLayout.setVisibility(View.GONE);
		}
		// 之前没有查询到订单的View
		mNotMemberOrderInquireLayout = (RelativeLayout) view.findViewById(R.id.no_mermber_order_inquire_layout);
		// 查询订单按钮
		mBtnNotMemberOrderInquire = (Button) view.findViewById(R.id.button_login_order_check_update);
		mBtnNotMemberOrderInquire.setOnClickListener(mClickListener);
		// 会员登录之前的游客订单view
		mNotMemberOrder = (RelativeLayout) view.findViewById(R.id.not_member_order_layout);
		// 会员登录之前的游客订单登录按钮
		mBtnNotMemberOrder = (Button) view.findViewById(R.id.not_member_login);
		mBtnNotMemberOrder.setOnClickListener(mClickListener);

		// 注册提示文字
		registTxt = (CtripTextView) view.findViewById(R.id.regist_tip_text);
		// 礼品卡提示图片和文字
		mGiftTipLayout = (LinearLayout) view.findViewById(R.id.gift_card_tip_view);
		giftCardTipTxt = (CtripTextView) view.findViewById(R.id.gift_card_tip_text);

		// Must come after registTxt and mGiftTipLayout are found, since formatString writes to
		// both without a null check.
		formatString();

		initView();

		if (getActivity() != null) {
			// Keeps the keyboard hidden when the screen opens, so no field grabs input before the
			// user taps it.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}

		mUserEdInfoBar.getEditText().setmActionCode("MY16C01");// 登录页Productid

		// Static flag shared across instances; it is set here once the view exists.
		bIsVisiable = true;
		initSMSReceiver();

		return view;
	}

	/**
	 * Works out the usable screen height, fills in the tab labels, connects the tab switch to the
	 * two login layouts and creates the 60-second countdown. The countdown must exist before any
	 * code request succeeds, because the success callback calls time.start().
	 */
	private void initView() {
		nStatusbarHeight = 0;
		try {
			// Reads the status bar height through reflection on a platform resource class. Any
			// exception is caught and leaves the height at 0, so nScreenHeight then equals the
			// full display height.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object object = c.newInstance();
			int x = StringUtil.toInt(c.getField("status_bar_height").get(object).toString());
			if (getResources() != null) {
				nStatusbarHeight = getResources().getDimensionPixelSize(x);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 屏幕高度 减去 statusbar高度
		if (getResources() != null) {
			nScreenHeight = getResources().getDisplayMetrics().heightPixels - nStatusbarHeight;
		}

		inputErrorCount = 0;
		// tab
		String[] str = getResources().getStringArray(R.array.login_normallogin_mobilelogin);
		List<String> list = Arrays.asList(str);
		tabNormalOrMobile.setTabItemArrayText(list);
		// Tab 0 shows the name and password fields and clears the password. Tab 1 hides them,
		// turns the second field into a phone-number input and clears it. The changes in tab 1 are
		// the same as those in step2to1.
		tabNormalOrMobile.setOnTabItemSelectedListener(new CtripNormalTabItemSelectedListener() {
		@Override
		public void onTabItemSelected(int index) {
			switch (index) {
			// -1 is handled as a no-op, so a selection reported with no tab changes nothing.
			case -1:
				break;
			case 0:
				// 普通登录
				nLoginIndex = 0;
				// Going back to password mode turns SMS auto-fill back on; the receiver only
				// submits when nLoginIndex is 1.
				isAutoSMS = true;
				mUserEdInfoBar.setVisibility(android.view.View.VISIBLE);
				mRlnormal.setVisibility(View.VISIBLE);
				mRlmobile.setVisibility(View.GONE);
				celldivider1.setVisibility(View.VISIBLE);
				tvDynMobileNumLable.setVisibility(View.GONE);
				mPasswdTitle1.setText("密码");
				mBtnLogin.setText("登录");
				mForgetPassWordButton.setVisibility(View.VISIBLE);
				mUserEdInfoBar.requestEditFocus();
				mPasswordButton.setEditorText("");
				break;
			case 1:
				// 手机登录
				nLoginIndex = 1;
				mUserEdInfoBar.setVisibility(android.view.View.GONE);
				mRlnormal.setVisibility(View.GONE);
				mRlmobile.setVisibility(View.VISIBLE);
				celldivider1.setVisibility(View.GONE);
				tvDynMobileNumLable.setVisibility(View.GONE);
				mPasswdTitle1.setText("手机号");
				mPasswordButton1.setEditorHint("请输入已绑定的手机号");
				mBtnLogin.setText("获取动态密码");// 修改按钮名	
				mForgetPassWordButton.setVisibility(View.GONE);
				mForgetPassWordButton1.setVisibility(View.GONE);
				checkbox.setVisibility(View.GONE);
				mPasswordButton1.setEditorText("");
				break;
			default:
				break;
			}
		}});// tab

		// 60秒倒计时
		time = new TimeCount((long) 1000 * 60, 1000);

	}

	/** 跳转到忘记密码页 */
	final void getPassword() {
		// Hides the keyboard and adds the password-recovery fragment on top of
		// android.R.id.content under the tag "GetPasswordBackFragment". Nothing happens once the
		// fragment is detached from its activity.
		CtripInputMethodManager.hideSoftInput(mUserEdInfoBar.getmEditText());
		if (getActivity() != null) {
			Bundle bundleGetBack = new Bundle();
			CopyOfGetPasswordBackFragment getPasswordBackFragment = CopyOfGetPasswordBackFragment.getInstance(bundleGetBack);
            CtripFragmentExchangeController.addFragment(this.getFragmentManager(), getPasswordBackFragment, android.R.id.content,
					"GetPasswordBackFragment");
		}
	}

	/**
	 * Password login. Checks that the name is present and then the password, showing a toast and
	 * stopping at the first empty one. It then sends the request, with a non-cancelable progress
	 * cover, to be answered by ctripServerInterfaceNormal.
	 */
	protected void doLogin() {
		String name = mUserEdInfoBar.getEditorText();
		// 填写名为空
		if (StringUtil.emptyOrNull(name)) {
			CommonUtil.showToast("请输入登录名");
			return;
		}
		// 密码
		String password = mPasswordButton.getEditorText();
		// 添加验证
		if (StringUtil.emptyOrNull(password)) {
			CommonUtil.showToast("请输入密码");
			return;
		}
		CtripInputMethodManager.hideSoftInput(mUserEdInfoBar.getmEditText());
		// 3.创建SenderModel
		SenderResultModel loginInfo = null;
		if (mLoginModelBuilder != null && mLoginModelBuilder.loginType == 5) {
			loginInfo = LoginSender.getInstance().sendLogin(name, password);
		} else {
			loginInfo = LoginSender.getInstance().sendLogin(name, password);
		}
		// 4.创建SendModel
		if (getActivity() != null) {
			CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(loginInfo).setJumpFirst(false).setProcessText("登录中 ...").setbIsCancleable(false).setbIsShowErrorInfo(true).setbShowCover(true);
			// Keeps the request token, which ctripServerInterfaceNormal passes on to loginSuccess
			// when the reply succeeds.
			loginToken = loginInfo.getToken();
			CtripBussinessExchangeModel exchangeModel = bussinessSendModel.create();
			exchangeModel.addServerInterface(ctripServerInterfaceNormal);
			CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivity) getActivity());
		}
	}

	/**
	 * Code login, checked in order: the attempt limit, then an empty code, then the code format.
	 * Each failure shows a toast or a single-button dialog tagged MOBILEVERIFYCODE_CHECK_ERROR.
	 */
	protected void doDynLogin() {
		// verifycount rises once for each successful code request, so the sixth success makes it
		// 6, which is greater than 5 and blocks every later attempt.
		if (verifycount > 5) {
			CommonUtil.showToast("该手机验证次数已达上限，请稍候再试");
			return;
		}
		String verifyCode = mPasswordButton1.getEditorText();
		// 填写动态验证码为空
		if (StringUtil.emptyOrNull(verifyCode)) {
			if (getResources() != null) {
				CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, MOBILEVERIFYCODE_CHECK_ERROR).setBackable(true).setSpaceable(
						true).setDialogContext(getResources().getString(R.string.error_no_verifycode)).creat();
				CtripDialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
			}
		} else if (CommonUtil.isVerifyCode(verifyCode, 4) == 0) {
			// 填写动态验证码--格式错误
			if (getResources() != null) {
				CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, MOBILEVERIFYCODE_CHECK_ERROR).setBackable(true).setSpaceable(
						true).setDialogContext(getResources().getString(R.string.wrong_verifycode_attention)).creat();
				CtripDialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
			}
		} else if (!mMobileNum.equals("")) {
			sendVerifyCodeLoginRequest();
		}
	}

	/**
	 * 发送动态密码登录请求
	 */
	private void sendVerifyCodeLoginRequest() {
		// Sends the recorded mMobileNum and the code typed in the second field;
		// ctripServerInterfaceVerifyCode handles the reply, and the request token is kept in
		// loginToken.
		if (getActivity() != null) {
			SenderResultModel newLoginRequest = LoginSender.getInstance().sendDynamicPwdLogin(mMobileNum, mPasswordButton1.getEditorText(), LoginEntranceEnum.Login);
			CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(newLoginRequest).setJumpFirst(false).setProcessText("登录中 ...").setbIsCancleable(false).setbIsShowErrorInfo(true).setbShowCover(
					true);

			loginToken = newLoginRequest.getToken();

			CtripBussinessExchangeModel exchangeModel = bussinessSendModel.create();
			exchangeModel.addServerInterface(ctripServerInterfaceVerifyCode);
			CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivity) getActivity());
		}
	}

	/**
	 * 发送获取手机上的动态密码的请求
	 */
	private void sendMobileNumRequest() {
		// Requests a one-time code for mMobileNum; ctripServerInterfaceNormalForMobileNum handles
		// the reply and starts the countdown.
		if (getActivity() != null) {
			cachebean_sm = DynamicPwdCacheBean.getInstance();
			// The shared cache bean is cleared first, so that values from an earlier request
			// cannot remain in it.
			cachebean_sm.clean();
			SenderResultModel newLoginRequest = LoginSender.getInstance().sendGetDynamicPassword(mMobileNum, cachebean_sm);
			CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(newLoginRequest).setJumpFirst(false).setProcessText("获取中 ...").setbIsCancleable(false).setbIsShowErrorInfo(true).setbShowCover(
					true);
			CtripBussinessExchangeModel exchangeModel = bussinessSendModel.create();
			exchangeModel.addServerInterface(ctripServerInterfaceNormalForMobileNum);
			CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivity) getActivity());
		}
	}

	/**
	 * Validates the phone number and asks for a code. With isResend true, the number already
	 * stored in mMobileNum is reused instead of reading the field, which may hold a code by then.
	 */
	protected void doSendMobileNumber(boolean isResend) {
		// 重发时沿用上次的手机号
		if (!isResend) {
			mMobileNum = mPasswordButton1.getEditorText();
		}
		// Checks run in order: empty, then rejected by isMobileNumber_login, then not starting
		// with "1". The last case shows a continue/cancel dialog tagged
		// MOBILEPASSOWORD_CHECK_ERROR instead of sending.
		if (StringUtil.emptyOrNull(mMobileNum)) {
			CommonUtil.showToast("请输入正确的手机号");
		} else if (CommonUtil.isMobileNumber_login(mMobileNum) == 0) {
			CommonUtil.showToast("请输入正确的手机号");
		} else if (mMobileNum.startsWith("1") == false) {
			CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, MOBILEPASSOWORD_CHECK_ERROR).setBackable(true).setSpaceable(true)
					.setPostiveText("继续").setNegativeText("取消").setDialogContext("该手机号码不是大陆手机，请确认你输入的手机号码正确").creat();
			CtripDialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
		} else {
			sendMobileNumRequest();
		}
	}

	/**
	 * Switches the screen into phone-code mode with the same view changes as tab 1, turns
	 * auto-fill on and clears the second field.
	 */
	final void step2to1() {
		nLoginIndex = 1;
		isAutoSMS = true;
		mUserEdInfoBar.setVisibility(android.view.View.GONE);
		mRlnormal.setVisibility(View.GONE);
		mRlmobile.setVisibility(View.VISIBLE);
		celldivider1.setVisibility(View.GONE);
		tvDynMobileNumLable.setVisibility(View.GONE);
		mPasswdTitle1.setText("手机号");
		mPasswordButton1.setEditorHint("请输入已绑定的手机号");
		mBtnLogin.setText("获取动态密码");// 修改按钮名
		mForgetPassWordButton.setVisibility(View.GONE);
		mForgetPassWordButton1.setVisibility(View.GONE);
		checkbox.setVisibility(View.GONE);
		mPasswordButton1.setEditorText("");
	}

    /**
     * Shows or hides the gift tip layout from isShowGiftCardTip, then styles the sign-up prompt in
     * alternating colours. Each span starts where the previous one ended: 0 to 8, 8 to 12, 12 to
     * 15, 15 to 18 and 18 to 24, over a text 24 characters long.
     */
    public void formatString() {

		int txtColor1 = R.style.text_13_515c68;
		int txtColor2 = R.style.text_13_ff6500;
		if(isShowGiftCardTip ){
			mGiftTipLayout.setVisibility(View.VISIBLE);
		}else{
			mGiftTipLayout.setVisibility(View.GONE);
		}
		String str16 = "现在注册即可获得" + "1000" + "积分和" + "800" + "元途悦消费券";
		SpannableStringBuilder textDescription16 = new SpannableStringBuilder(str16);
		int index = "现在注册即可获得".length();
		// Without an activity the text is still set, just without spans, because
		// TextAppearanceSpan needs a context.
		if (getActivity() != null) {
			textDescription16.setSpan(new TextAppearanceSpan(getActivity() , txtColor1), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textDescription16.setSpan(new TextAppearanceSpan(getActivity() , txtColor2), index, index + "1000".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			index = index + "1000".length();
			textDescription16.setSpan(new TextAppearanceSpan(getActivity() , txtColor1), index, index + "积分和".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			index = index + "积分和".length();
			textDescription16.setSpan(new TextAppearanceSpan(getActivity() , txtColor2), index, index + "800".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			index = index + "800".length();
			textDescription16.setSpan(new TextAppearanceSpan(getActivity() , txtColor1), index, index + "元途悦消费券".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		registTxt.setText(textDescription16);
	}

	/**
	 * Registers the SMS receiver only while the fragment is in the foreground; onPause removes it,
	 * so every register is paired with an unregister.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null && smsReceiver != null) {
			getActivity().registerReceiver(smsReceiver, filter2);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getActivity() != null && smsReceiver != null) {
			getActivity().unregisterReceiver(smsReceiver);
		}
	}

	/**
	 * Builds a receiver for incoming SMS broadcasts, using the highest priority the filter allows.
	 * Registration happens later, in onResume.
	 */
	private void initSMSReceiver() {
		filter2 = new IntentFilter();
		filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter2.setPriority(Integer.MAX_VALUE);
		smsReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String message = "";
			String number = "";
			// A broadcast without an action, extras or the "pdus" extra is ignored.
			if (null == intent || intent.getAction() == null || intent.getExtras() == null) {
				return;
			}
			Object messages = intent.getExtras().get("pdus");
			if (messages == null) {
				return;
			}
			SmsMessage[] smsMessage;
			// From API 23 the PDUs are decoded with the "format" extra sent with the broadcast;
			// older versions use the single-argument decoder.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				smsMessage = new SmsMessage[((Object[]) messages).length];
				for (int i = 0; i < ((Object[]) messages).length; i++) {
					smsMessage[i] = SmsMessage.createFromPdu((byte[]) ((Object[]) messages)[i]);
				}
			} else {
				// 新系统需按短信格式解析
				String format = intent.getStringExtra("format");
				smsMessage = new SmsMessage[((Object[]) messages).length];
				for (int i = 0; i < smsMessage.length; i++) {
					smsMessage[i] = SmsMessage.createFromPdu((byte[]) ((Object[]) messages)[i], format);
				}
			}

			// Each pass overwrites message and number, so only the body and sender of the last PDU
			// are checked below.
			for (SmsMessage currentMessage : smsMessage) {
				message = currentMessage.getDisplayMessageBody();
				number = currentMessage.getDisplayOriginatingAddress();
			}
			// Acts only while auto-fill is on, and only for a message whose sender contains
			// "10655" and whose body contains both "途悦" and "登录密码".
			if (isAutoSMS && number != null && message != null && number.contains("10655") && message.contains("途悦") && message.contains("登录密码")) {

				// The pattern matches a run of exactly four digits that no other digit touches. In
				// "码1234，30分钟" it finds "1234", while "123456" gives no match.
				final Pattern pattern = Pattern.compile(patternCoder);

				Matcher matcher = pattern.matcher(message);
				while (matcher.find()) {
					final String newStrContent = matcher.group();

					// A code equal to the one filled last time is skipped, so a repeated broadcast
					// of the same SMS does not submit twice. strContent starts at "0000", so that
					// value is skipped even the first time.
					if (null != newStrContent && !TextUtils.isEmpty(newStrContent) && !strContent.equals(newStrContent)) {
						strContent = newStrContent;
						
						if (mPasswordButton1 != null) {
							// The field is updated through post so that the change runs on the
							// view's UI thread, not inside onReceive.
							mPasswordButton1.post(new Runnable() {
							@Override
							public void run() {
								mPasswordButton1.setEditorText(newStrContent);

								// In phone-code mode the code is filled in and submitted at once
								// through doDynLogin; in password mode the field is filled but
								// only the keyboard is hidden.
								if (nLoginIndex == 1) {
									if (mPasswordButton1 != null) {
										mPasswordButton1.setSelection(strContent.length());
									}
									doDynLogin();
								} else {

									if (getActivity() != null) {
										CtripInputMethodManager.hideSoftInput(mUserEdInfoBar.getmEditText());
										CtripInputMethodManager.hideSoftInput(mPasswordButton1.getmEditText());
									}
								}
							}});
						}
						// Stops after the first new code, so a message holding several four-digit
						// runs fills in only one.
						break;
					}
				}
			}
		}};

	}

	/**
	 * @description: 验证码自动填充正则表达式
	 * @param message
	 * @return String
	 */
	final String patternCode(String message) {
		// Returns the first run of exactly four digits in a message that contains "途悦", or null
		// for an empty message, a message without that text, or a message with no match.
		String regExp = null;
		if (!TextUtils.isEmpty(message) && message.contains("途悦")) {
			final Pattern pattern = Pattern.compile(patternCoder);
			Matcher matcher = pattern.matcher(message);
			while (matcher.find()) {
				regExp = matcher.group();
				break;
			}
		}
		return regExp;
	}

	/**
	 * Countdown that locks the resend button. initView creates it as 60 000 ms with 1 000 ms
	 * ticks.
	 */
	class TimeCount extends CountDownTimer {

	public TimeCount(long millisInFuture, long countDownInterval) {
		// 参数依次为总时长,和计时的时间间隔
		super(millisInFuture, countDownInterval);
	}

	/**
	 * Unlocks the resend button and clears isCounting, so the login and resend clicks may request
	 * a new code again.
	 */
	@Override
	// 计时完毕时触发
	public void onFinish() {
		isCounting = false;
		mForgetPassWordButton1.setEnabled(true);
		mForgetPassWordButton1.setText("  重新获取密码  ");
		mForgetPassWordButton1.setTextColor(Color.parseColor("#1491c5"));
	}

	/**
	 * Shows whole seconds left, for example 59 400 ms / 1000 = 59, and keeps the button disabled
	 * and grey with isCounting true.
	 */
	@Override
	// 计时过程显示
	public void onTick(long millisUntilFinished) {
		isCounting = true;
		mForgetPassWordButton1.setText("  " + millisUntilFinished / 1000 + "s后可重新获取" + "  ");
		mForgetPassWordButton1.setTextColor(Color.parseColor("#cccccc"));
		mForgetPassWordButton1.setEnabled(false);
	}
	}

	/**
	 * Created in initView; used by ctripServerInterfaceNormalForMobileNum.
	 */
	TimeCount time;

	/**
	 * Reports a member login to the host activity when it implements CtripLoginInterface;
	 * otherwise nothing happens.
	 */
	final void loginSuccess(String toke, String strVerifyCode) {
		if (getActivity() != null && getActivity() instanceof CtripLoginInterface) {
			CtripLoginInterface loginInterface = (CtripLoginInterface) getActivity();
			if (loginInterface != null) {
				loginInterface.onMemberLogin(true);
			}
		}
	}

	/** 手机验证码成功的跳转与普通登录不同已单独处理 */
	final void loginSuccessVerifyCode() {
		// Makes the same onMemberLogin(true) call for the phone-code path.
		if (getActivity() != null && getActivity() instanceof CtripLoginInterface) {
			CtripLoginInterface loginInterface = (CtripLoginInterface) getActivity();
			if (loginInterface != null) {
				loginInterface.onMemberLogin(true);
			}
		}
	}

	/** 点"返回箭头"后的处理 */
	final void sendKeyBackEvent() {
		// Sends a synthetic back-key down event to CtripLoginActivity.onKeyDown, so the title's
		// back logo behaves like the hardware back key. With any other host it does nothing.
		FragmentActivity activity = getActivity();
		if (activity instanceof CtripLoginActivity) {
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			((CtripLoginActivity) activity).onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
		}
	}

	/**
	 * Puts the prefill username into the name field only if the field is empty and a username
	 * exists, so text the user typed is never replaced.
	 */
	public void refreshView() {
		if (StringUtil.emptyOrNull(mUserEdInfoBar.getEditorText()) && !StringUtil.emptyOrNull(username)) {
			mUserEdInfoBar.setEditorText(username);
		}
	}

	@Override
	public void onSingleBtnClick(String flag) {
	}

	/**
	 * Positive button handling chosen by dialog tag: LOST_PASSWORD opens password recovery,
	 * NETWORK_NOTAVAILABLE places a call to the telephone_number string, and the private tag opens
	 * a web page through ACTION_VIEW. Any exception from that last case, such as no activity to
	 * handle the intent, is swallowed.
	 */
	@Override
	public void onPositiveBtnClick(String flag) {
		if (flag.equals(LOST_PASSWORD)) {
			Bundle bundleGetBack = new Bundle();

			CopyOfGetPasswordBackFragment getPasswordBackFragment = CopyOfGetPasswordBackFragment.getInstance(bundleGetBack);
            CtripFragmentExchangeController.addFragment(this.getFragmentManager(), getPasswordBackFragment, android.R.id.content,
					"GetPasswordBackFragment");
		} else if (NETWORK_NOTAVAILABLE.equals(flag)) {
			if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
				LoginUtil.goNativeCall(getResources().getString(R.string.telephone_number));
			}
		} else if (CLICK_TAG_FOR_EXCUTE_WEI_XIN.equalsIgnoreCase(flag)) {
			try {

				Uri uri = Uri.parse("http://weixin.qq.com/m");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(intent);

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String flag) {
	}

	/**
	 * Shows a two-button dialog whose clicks return to this fragment carrying tag; it passes null
	 * where the other dialog calls pass the host activity.
	 */
	final void showExcute(String title, String dialogContext, String postiveText, String negativeText, boolean spaceable, boolean backable, String tag) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
		builder.setTag(tag);
		builder.setDialogContext(dialogContext);
		builder.setBackable(backable);
		builder.setDialogTitle(title);
		builder.setPostiveText(postiveText);
		builder.setNegativeText(negativeText);
		builder.setSpaceable(spaceable);

		CtripDialogExchangeModel exchangeModel = builder.creat();
		CtripDialogManager.showDialogFragment(this.getFragmentManager(), exchangeModel, this, null);
	}

	/**
	 * 未登录订单查询登录接口
	 */
	public void doNotMemberLogin() {
		// Sends a non-member login request. Unlike doLogin it can be cancelled, and its reply goes
		// through the same ctripServerInterfaceNormal callback.
		CtripInputMethodManager.hideSoftInput(mUserEdInfoBar.getmEditText());
		// 3.创建SenderModel
		SenderResultModel loingInfo = LoginSender.getInstance().sendNotMemberLogin();
		noMemberloginToken = loingInfo.getToken();
		// 4.创建SendModel
		CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(loingInfo).setJumpFirst(false).setProcessText("查询中 ...").setbIsCancleable(true).setbIsShowErrorInfo(true).setbShowCover(
				true);

		CtripBussinessExchangeModel exchangeModel = bussinessSendModel.create();
		exchangeModel.addServerInterface(ctripServerInterfaceNormal);
		CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivity) getActivity());
	}

	/** 点开键盘，手机号未输入，密码为4位验证码时，处理 */
	private TextWatcher mPwdWatcher_ml = new TextWatcher() {

	// In phone-code mode with no number yet recorded, a four-character entry that Integer.parseInt
	// accepts is stored as mMobileNum. In password mode, or when the entry is not numeric, nothing
	// is recorded.
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (mPasswordButton1 != null && !TextUtils.isEmpty(mPasswordButton1.getEditorText()) && mMobileNum.equals("")) {
			// 点开键盘，手机号未输入，密码为4位验证码
			if (nLoginIndex == 0) {
				// 普通登陆下
				return;
			}
			if (mPasswordButton1.getEditorText().length() == 4) {
				String str = mPasswordButton1.getmEditText().getText().toString();
				if (str != null) {
					try {
						// 只接受纯数字
						Integer.parseInt(str);
						mMobileNum = mPasswordButton1.getEditorText();
					} catch (Exception e) {

					}
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}
	};

	/*
	 * 键盘弹出时：计算scrollview滚动的高度，使得页面可以显示完全， 键盘收缩时：让scrollview还原原来的状态
	 */

	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		// Estimates the keyboard height as nScreenHeight minus the height of the visible window
		// frame. For example, with nScreenHeight 1860 and a frame from 60 to 1100, the keyboard
		// height is 1860 - 1040 = 820.
		@Override
		public void onGlobalLayout() {
			
			if (mPasswordButton1.getmEditText() == null || mScrolView == null) {
				return;
			}
			// 往上滚动
			Rect r = new Rect();
			mScrolView.getWindowVisibleDisplayFrame(r);
			// 键盘距离屏幕底端高度
			int nKeyboardHeight = nScreenHeight - (r.bottom - r.top);
			// The keyboard counts as covering the code field when its height is more than the
			// field's bottom + 30 px; no new shift is applied while nScrollHeight is zero or
			// positive.
			if (nKeyboardHeight > mPasswordButton1.getmEditText().getBottom() + 30) {
				if (nScrollHeight >= 0) {
					return;
				}
				// The offset is measured only once per keyboard appearance, as keyboard height
				// minus container height plus 50.
				if (flag) {
					nScrollHeight = nKeyboardHeight - mScrolView.getHeight() + 50;
					flag = false;
				}
				// A 1 ms animation with fillAfter acts as an instant shift of the container that
				// stays after the animation ends.
				Animation translateAnimation = new TranslateAnimation(0, 0, nScrollHeight, 0);
				translateAnimation.setFillAfter(true);
				translateAnimation.setDuration(1);
				mScrolView.startAnimation(translateAnimation);
			} else if (nKeyboardHeight <= mPasswordButton1.getmEditText().getBottom() + 30 && nScrollHeight < 0) {
				flag = true;
				Animation translate = new TranslateAnimation(0, 0, 0, -nScrollHeight);
				translate.setFillAfter(true);
				translate.setDuration(1);
				mScrolView.startAnimation(translate);
			}
		}};

	/** 标题栏的逻辑。 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.SimpleTitleClickListener() {

		@Override
		public void onButtonClick(View view) {
		}

		@Override
		public void onLogoClick(View view) {
			// The logo acts as the back button through sendKeyBackEvent.
			sendKeyBackEvent();
		}};

	/**
	 * Reply to a code request. On success the number is stored again from the input, the countdown
	 * starts and verifycount rises. On failure the input is cleared. Nothing happens once the
	 * fragment is detached.
	 */
	private CtripServerInterfaceNormal ctripServerInterfaceNormalForMobileNum = new CtripServerInterfaceNormal() {
	@Override
	public void onResponse(BusinessResponseModel response, Object referObj) {
		// 获取动态密码返回的数据
		if (getActivity() != null) {
			
			// 正常返回
			if (response.isSuccess()) {
				mMobileNum = mPasswordButton1.getEditorText();
				// 执行自定义的倒数count
				CommonUtil.showToast("密码已发送");
				isCounting = true;
				time.start();
				++verifycount;
			} else {
				mPasswordButton1.setEditorText("");
			}
		}
		
	}};

	/**
	 * Reply to password or non-member login. Success with data reports the login. A failure that
	 * carries a message shows its errorInfo, or a default text, in a dialog tagged
	 * NAME_OR_PASSWORD_ERROR, then clears the password and hides the keyboard.
	 */
	private CtripServerInterfaceNormal ctripServerInterfaceNormal = new CtripServerInterfaceNormal() {

	@Override
	public void onResponse(BusinessResponseModel response, Object referObj) {
		// 返回是否成功
		if (getActivity() == null) {
			return;
		}
		if (response.isSuccess() && response.getData() != null) {
			loginSuccess(mUserEdInfoBar.getEditorText(), loginToken);
		} else if (response.getMessage() != null) {
			String text = "未知错误，请重试";
			if (response.getMessage().errorInfo != null) {
				text = response.getMessage().errorInfo;
			}
			if (getResources() != null) {
				CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, NAME_OR_PASSWORD_ERROR).setBackable(true).setSpaceable(true)
						.setDialogContext(text).creat();
				CtripDialogManager.showDialogFragment(getFragmentManager(), exchangeModel, CtripLoginBaseFragment.this, (CtripBaseActivity) getActivity());
			}
			mPasswordButton.setEditorText("");
			CtripInputMethodManager.hideSoftInput(mPasswordButton.getmEditText());
		}
	}};

	/**
	 * Reply to code login. Success shows a toast and reports the login. The error codes "022212"
	 * and "022214" request a new code for the stored number through doSendMobileNumber(true). Any
	 * other error only hides the keyboard.
	 */
	private CtripServerInterfaceNormal ctripServerInterfaceVerifyCode = new CtripServerInterfaceNormal() {

	@Override
	public void onResponse(BusinessResponseModel response, Object referObj) {
		// 返回是否成功
		if (getActivity() == null) {
			return;
		}
		if (response.isSuccess() && response.getData() != null) {
			CommonUtil.showToast("登录成功");
			loginSuccessVerifyCode();
		} else if (response.getMessage() != null) {
			// 发生错误，获取错误码
			String errorCode = response.getMessage().errorCode.getErrorCode();
			// 直接重发动态密码
			if ("022212".equals(errorCode) || "022214".equals(errorCode)) {
				doSendMobileNumber(true);
			} else {
				CtripInputMethodManager.hideSoftInput(mPasswordButton.getmEditText());
			}
		}
	}};

	/** 密码框回车时按登录按钮处理 */
	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

	// Enter is acted on only on key-up, so one press clicks login once; the event is consumed so
	// the field does not handle it.
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			mBtnLogin.performClick();
			return true;
		}
		return false;
	}};

	/** 登录页面点击事件监听 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

	// Central click dispatcher. The login button's action depends on nLoginIndex: 1 means code
	// login, 0 means password login, and any other value requests a code unless the countdown is
	// running. The resend button is also blocked while counting, and refuses an empty field.
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.weixinLoginButton:
			// This button switches the screen into phone-code mode instead of starting a
			// third-party login.
			step2to1();
			break;
		case R.id.forgetPassWordButton:
			break;
		case R.id.registerButton1:
			// 注册
			CtripInputMethodManager.hideSoftInput(mUserEdInfoBar.getmEditText());
			if (getActivity() != null) {
				((CtripLoginActivity) getActivity()).toRegisterFragment("registuser");
			}
			break;
		case R.id.button_login_update:
			if (nLoginIndex == 1)
				doDynLogin();
			else if (nLoginIndex == 0) {
				doLogin();
			} else {
				if (isCounting) {// 正在倒计时
					CommonUtil.showToast("请等待3分钟");
					return;
				}
				doSendMobileNumber(false);
			}
			break;
		case R.id.button_login_order_check_update:
			doNotMemberLogin();
			break;
		case R.id.rlMore3rdLogin:
			// Each click flips isMore and shows or hides the extra third-party row together with
			// the arrow pair.
			if (isMore) {
				isMore = false;
				ivArrowUp.setVisibility(View.VISIBLE);
				ivArrowDown.setVisibility(View.GONE);
				mthirdLoginLayout1.setVisibility(View.GONE);
			} else {
				isMore = true;
				ivArrowUp.setVisibility(View.GONE);
				ivArrowDown.setVisibility(View.VISIBLE);
				mthirdLoginLayout1.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.weiboLoginButton:
			CtripInputMethodManager.hideSoftInput(mPasswordButton.getmEditText());
			break;
		case R.id.qqLoginButton:
			CtripInputMethodManager.hideSoftInput(mPasswordButton.getmEditText());
			break;
		case R.id.not_member_login:
			CtripInputMethodManager.hideSoftInput(mPasswordButton.getmEditText());
			if (getActivity() != null) {
				((CtripLoginActivity) getActivity()).toRegisterFragment("registuser");
			}
			break;
		case R.id.forgetPassWordButton1:
			if (isCounting) {
				CommonUtil.showToast("请等待3分钟");
				return;
			}

			// The second field holds the phone number here; doSendMobileNumber(false) reads it
			// again and checks its format.
			String name = mPasswordButton1.getEditorText();
			// 填写名为空
			if (StringUtil.emptyOrNull(name)) {
				CommonUtil.showToast("请输入正确的手机号");
				return;
			}   else {
				doSendMobileNumber(false);
			}
			break;
		default:
			break;
		}
	}};
}
