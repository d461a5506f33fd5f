/*
 * Drives a three-step password reset on one screen: the user enters a phone number, then an SMS
 * verification code, then a new password. One editor, title, label and main button are relabelled
 * for each step, and fwIndicate (0, 1 or 2) records which step is showing. The main button, the
 * Enter key and the title's back logo all branch on fwIndicate. Each step validates its input
 * locally, then builds a LoginSender request and hands it to CtripServerManager with one of three
 * callback objects, and their success handlers advance the step. MobileNum carries the number from
 * step 1 into the send and check requests, ResetToken carries the token from step 2 into the reset
 * request, a 60-second countdown throttles resending, and an SMS receiver can fill in the code
 * during step 2.
 */
package ctrip.business.login.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.base.view.manager.CtripInputMethodManager;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.cachebean.AuthTokenCacheBean;
import ctrip.business.login.cachebean.VerifyCodeCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.model.CtripLoginModel;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.CtripLoginActionLogUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.fragment.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;
import ctrip.business.login.view.interfaces.CtripServerInterfaceNormal;
import ctrip.business.login.widget.CtripEditText;
import ctrip.business.login.widget.CtripTitleView;
import ctrip.foundation.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the listener for every dialog it shows: each dialog is given this fragment, and the
 * button callbacks route on the dialog's tag string.
 */
public class CopyOfGetPasswordBackFragment extends CtripBaseFragmentV2 implements
        CtripExcuteDialogFragmentCallBack, CtripSingleDialogFragmentCallBack {
    public static final String TAG = "GetPasswordBackFragment";
    String dateTime = "";
    String count = "";
    /**
     * Created in onCreateView and started when step 2 is entered and on each resend; its ticks
     * drive isCounting and the resend button's label.
     */
    TimeCount time;
    protected CtripTitleView mCtripTitleView;
    protected TextView mBackButton;
    /**
     * One editor reused for all three steps: phone number, then verification code, then new
     * password, with its text, hint and input type reset at each transition.
     */
    CtripEditText mMobileEdInfoBar;
    Button fwButton;
    /**
     * Visible only during step 2 and disabled while the countdown runs.
     */
    Button verifyCodeButton;
    // 指示当前模块
    int fwIndicate = 0;
    // 指示当前验证第几次
    int verifycount = 0;
    // 发送验证码Bean
    VerifyCodeCacheBean vccachebean;
    /**
     * Result bean for the code check; ctripServerInterfaceNormal_sv reads its result, uID and
     * token.
     */
    VerifyCodeCacheBean vccachebean_sv;
    /**
     * Result bean for the password reset; its result decides between the success toast and an
     * error dialog.
     */
    AuthTokenCacheBean atcachebean;

    /**
     * Passed as the purpose code to both the send-code and check-code requests, so the two
     * requests use the same value.
     */
    public static final int RESET_PSW = 101;
    /**
     * The string constants below are dialog tags: a dialog is built with one, and the click
     * callbacks compare it with equals to choose what to do.
     */
    public static final String GETPASSOWORD_CHECK_ERROR = "get password check value error";
    public static final String GETPASSOWORD_CHECK_OUTLANDPHONE = "get password check outland phone";
    public static final String GETVERIFYCODE_CHECK_ERROR = "get verify code check value error";
    public static final String GETVERIFYCODE_CHECK_ISREG = "get verifycode check reg";
    public static final String GETBACK_FAIL_ERROR = "get back fail error";
    public static final String GETBACK_FAIL_SUCCESS = "get back success";
    public static final String GETBACK_IN_COUNT = "last count is doing";
    public static final String SEND_MNUM_COUNTOUT = "send mnumber count out";
    public static final String MAKE_CALL = "make native call";

    public static final String REGIST_CHECK_ERROR = "reset psw check value error";
    public static final String SEND_VERIFY_SUCCESS = "send verify code success";
    public static final String SEND_PSW_SUCCESS = "reset psw success";
    public static final String SEND_FAIL_SUCCESS = "send mobile number success";
    public static final String SEND_VERIFY_COUNTOUT = "send verify code count out";

    /**
     * Fallback texts: the first is for a failed reset request, the second for a failed send or an
     * unrecognised check result.
     */
    public static final String SERVER_ERR_DEFAULT_STEP3 = "重置密码失败";
    public static final String SERVER_ERR_DEFAULT = "验证短信发送失败";

    // 验证短信发送
    boolean isAutoSMS = true;
    /**
     * Set by checkDataValid in step 1 and kept through steps 2 and 3; only step1to0 clears it.
     */
    String MobileNum = "";
    /**
     * Token returned by a successful code check; the reset request sends it together with the new
     * password.
     */
    String ResetToken = "";
    /**
     * True from the countdown's first tick until onFinish; while it is set, step 1 refuses to send
     * and shows the 60-second dialog instead.
     */
    boolean isCounting = false;

    /**
     * Optional prefill for the phone editor, read from the fragment arguments in onCreate.
     */
    private String username;

    /**
     * Receives the outcome of the send-code request. A success moves the screen from step 1 to
     * step 2: it hides the hotline prompt, relabels the screen for code entry, shows the target
     * number and starts the countdown.
     */
    private CtripServerInterfaceNormal ctripServerInterfaceNormal = new CtripServerInterfaceNormal() {

        public void bussinessSuccess(String tag, ResponseModel responseModel,
                                     boolean isCache) {
            // 手机验证成功，进入下一页
            fwIndicate = 1;
            verifycount = 0;
            mPromptView.setVisibility(View.GONE);
            mCtripTitleView.setTitleText("重置密码 2/3");
            tvFindPSWTitle.setText("验证码");
            fwButton.setText("下一步，设置新密码");
            // Clears the phone number so the editor can take the code; the number itself lives on
            // in MobileNum.
            mMobileEdInfoBar.setEditorText("");
            mMobileEdInfoBar.setEditorHint("");
            tvMobileNumLable.setVisibility(View.VISIBLE);
            tvMobileNumLable.setText("验证短信将发送至" + MobileNum);
            verifyCodeButton.setVisibility(View.VISIBLE);
            // Because step1to0 does not cancel this timer, returning to step 1 within 60 seconds
            // still finds isCounting true and blocks an immediate resend.
            time.start();
        }

        public void bussinessFail(String tag, ResponseModel responseModel,
                                  boolean isCache) {
            // 错误情况，还可以重试或者直接取消
            if (303 == vccachebean.result) {
                if (getResources() == null)
                    return;
                // (每隔60s才能获取一次动态密码)
                CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, GETBACK_IN_COUNT)
                        .setBackable(true)
                        .setSpaceable(true)
                        .setDialogContext("每隔60s才能获取一次动态密码").creat();
                CtripDialogManager.showDialogFragment(getFragmentManager(),
                        dialogModel, CopyOfGetPasswordBackFragment.this,
                        (CtripBaseActivity) getActivity());
            } else if (301 == vccachebean.result) {
                if (getResources() == null)
                    return;
                String countMsg = "该手机验证次数已达上限，24小时后重试";
                // Five or more failed checks in this session choose the shorter wording; fewer,
                // such as 2, keep the 24-hour message.
                if (verifycount >= 5) {
                    countMsg = "该手机验证次数已达上限，请稍候再试";
                }
                CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, SEND_MNUM_COUNTOUT)
                        .setBackable(true)
                        .setSpaceable(true)
                        .setDialogContext(countMsg).creat();
                CtripDialogManager.showDialogFragment(getFragmentManager(),
                        dialogModel, CopyOfGetPasswordBackFragment.this,
                        (CtripBaseActivity) getActivity());
            } else {
                CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, GETBACK_FAIL_ERROR)
                        .setBackable(true).setSpaceable(true)
                        .setDialogContext("验证短信发送失败").creat();
                CtripDialogManager.showDialogFragment(getFragmentManager(),
                        dialogModel, CopyOfGetPasswordBackFragment.this,
                        (CtripBaseActivity) getActivity());

            }
        }
    };

    /**
     * Receives the outcome of the code-check request sent in step 2.
     */
    private CtripServerInterfaceNormal ctripServerInterfaceNormal_sv = new CtripServerInterfaceNormal() {

        public void bussinessSuccess(String tag, ResponseModel responseModel,
                                     boolean isCache) {
            // 验证码验证成功，进入下一页
            if (vccachebean_sv.result == 0) {
                // An empty uID means no account matches the number. The dialog's positive button
                // goes back to step 1 to change the number, and its negative button opens
                // registration.
                if (vccachebean_sv.uID.equals("")) {
                    if (getActivity() == null || getResources() == null) {
                        return;
                    }
                    CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                            CtripDialogType.EXCUTE, GETVERIFYCODE_CHECK_ISREG)
                            .setBackable(true).setSpaceable(true)
                            .setPostiveText("修改号码").setNegativeText("立即注册")
                            .setDialogContext("该手机尚未注册").creat();
                    CtripDialogManager.showDialogFragment(getFragmentManager(),
                            dialogModel, CopyOfGetPasswordBackFragment.this,
                            (CtripBaseActivity) getActivity());
                } else {
                    // 生成新密码
                    fwIndicate = 2;
                    mCtripTitleView.setTitleText("重置密码 3/3");
                    // Saved before the editor is cleared for the password, because
                    // sendNewPSWRequest sends this token with the new password.
                    ResetToken = vccachebean_sv.token;
                    tvFindPSWTitle.setText("新密码");
                    fwButton.setText("重置");
                    mMobileEdInfoBar.setEditorText("");
                    mMobileEdInfoBar.setEditorHint("6-20位字母、数字和符号");
                    verifyCodeButton.setVisibility(View.GONE);
                    // Switches the editor to masked text input; step2to1 switches it back to
                    // numeric input.
                    mMobileEdInfoBar.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    CtripInputMethodManager.showSoftInput(mMobileEdInfoBar
                            .getmEditText());
                    tvMobileNumLable.setVisibility(View.GONE);
                    verifyCodeButton.setVisibility(View.GONE);
                }

            }
        }

        public void bussinessFail(String tag, ResponseModel responseModel,
                                  boolean isCache) {
            // 错误情况，还可以重试或者直接取消
            if (301 == vccachebean_sv.result) {
                if (getActivity() == null || getResources() == null) {
                    return;
                }
                CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, SEND_VERIFY_COUNTOUT)
                        .setBackable(true)
                        .setSpaceable(true)
                        .setDialogContext(
                                getResources().getString(
                                        R.string.login_verify_verifycode_countout))
                        .creat();
                CtripDialogManager.showDialogFragment(getFragmentManager(),
                        dialogModel, CopyOfGetPasswordBackFragment.this,
                        (CtripBaseActivity) getActivity());
            } else if (302 == vccachebean_sv.result) {
                // A wrong code also counts towards the five-attempt limit that
                // checkVerifyCodeValid and sendVerifyCodeRequest enforce.
                CommonUtil.showToast("验证码不正确");
                verifycount = verifycount + 1;
            } else if (304 == vccachebean_sv.result) {
                // An expired code only shows a toast and does not count as an attempt.
                CommonUtil.showToast("您输入的验证码已过期，请重新获取");
            } else {
                CommonUtil.showToast(SERVER_ERR_DEFAULT);
            }
        }
    };

    /**
     * Receives the outcome of the reset request; even when the transport succeeds, the server's
     * result decides whether the reset worked.
     */
    private CtripServerInterfaceNormal ctripServerInterfaceNormal_sp = new CtripServerInterfaceNormal() {

        public void bussinessSuccess(String tag, ResponseModel responseModel,
                                     boolean isCache) {
            // 密码重置成功
            if (atcachebean.result == 0) {
                CommonUtil.showToast("密码重置成功");
                dismissSelf();
            } else {
                CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, GETBACK_FAIL_ERROR)
                        .setBackable(true)
                        .setSpaceable(true)
                        .setDialogContext(responseModel.getErrorInfo()).creat();
                CtripDialogManager.showDialogFragment(getFragmentManager(),
                        dialogModel, CopyOfGetPasswordBackFragment.this,
                        (CtripBaseActivity) getActivity());
            }
        }

        // A transport-level failure shows the fixed reset-failed text rather than any server
        // message.
        public void bussinessFail(String tag, ResponseModel responseModel,
                                  boolean isCache) {
            // 错误情况，还可以重试或者直接取消

            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, GETBACK_FAIL_ERROR).setBackable(
                    true).setSpaceable(true).setDialogContext(SERVER_ERR_DEFAULT_STEP3).creat();
            CtripDialogManager.showDialogFragment(getFragmentManager(), dialogModel,
                    CopyOfGetPasswordBackFragment.this, (CtripBaseActivity) getActivity());
        }
    };

    /**
     * Dispatches the main button according to fwIndicate, and also handles the resend button and
     * the hotline link.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_get_password) {
                // 下一步按钮,刷新状态2
                if (fwIndicate == 0) {
                    CtripLoginActionLogUtil.logCode("sdk_widget_login_findPWD_1",
                            "sdk_login_findPWD_1_next");
                    if (checkDataValid()) {
                        // checkDataValid has already stored MobileNum by this point; while the
                        // countdown runs, the send is refused with the 60-second dialog.
                        if (isCounting) {
                            if (getResources() == null)
                                return;
                            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                                    CtripDialogType.SINGLE,
                                    GETBACK_IN_COUNT).setBackable(true)
                                    .setSpaceable(true)
                                    .setDialogContext("每隔60s才能获取一次动态密码").creat();
                            CtripDialogManager.showDialogFragment(
                                    getFragmentManager(), dialogModel,
                                    CopyOfGetPasswordBackFragment.this,
                                    (CtripBaseActivity) getActivity());
                        } else {
                            sendRequest();
                        }
                    }
                    return;
                } else if (fwIndicate == 1) {
                    CtripLoginActionLogUtil.logCode("sdk_widget_login_findPWD_2",
                            "sdk_login_findPWD_2_next");
                    // A failed local check can increment verifycount even though nothing is sent.
                    if (checkVerifyCodeValid()) {
                        sendVerifyCodeRequest();
                    }
                    return;
                } else if (fwIndicate == 2) {
                    CtripLoginActionLogUtil.logCode("sdk_widget_login_findPWD_3",
                            "sdk_login_findPWD_3_next");
                    if (checkNewPSWValid()) {
                        sendNewPSWRequest();
                    }
                    return;
                }
            } else if (v.getId() == R.id.VerifyCodeButton) {
                // 验证码重发
                CtripLoginActionLogUtil.logCode("sdk_widget_login_findPWD_1",
                        "sdk_login_findPWD_2_iDynamicCode");
                // Restarting the timer before sending disables the resend button for another 60
                // seconds, even if the request then fails.
                time.start();
                sendRequest();
                return;
            } else if (v.getId() == R.id.prompt_dial) {
                // Only asks for confirmation; the call itself is placed in onPositiveBtnClick when
                // the MAKE_CALL tag is confirmed.
                makeCall();
            }
        }
    };
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onTitleClick(View view) {

        }

        @Override
        public void onLogoClick(View view) {
            // Hides the keyboard first, because each branch either leaves the screen or rebuilds
            // the editor for another step.
            CtripInputMethodManager.hideSoftInput(mMobileEdInfoBar
                    .getmEditText());
            // The logo acts as a back button: at step 1 it leaves through a synthetic back key,
            // and at steps 2 and 3 it goes back one step.
            if (fwIndicate == 0) {
                sendKeyBackEvent();
            } else if (fwIndicate == 1) {
                step1to0();
            } else if (fwIndicate == 2) {
                step2to1();
            }
        }

        @Override
        public void onButtonClick(View view) {

        }
    };

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only the Enter key-down is handled, and it is consumed by returning true; every
            // other key and action returns false so the editor handles it normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Repeats the main button's per-step handling, without the action logging.
                if (fwIndicate == 0) {
                    if (checkDataValid()) {
                        if (isCounting) {
                            if (getResources() != null) {
                                CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                                        CtripDialogType.SINGLE,
                                        GETBACK_IN_COUNT).setBackable(true)
                                        .setSpaceable(true)
                                        .setDialogContext("每隔60s才能获取一次动态密码").creat();
                                CtripDialogManager.showDialogFragment(
                                        getFragmentManager(), dialogModel,
                                        CopyOfGetPasswordBackFragment.this,
                                        (CtripBaseActivity) getActivity());
                            }
                        } else {
                            sendRequest();
                        }
                    }
                }
                if (1 == fwIndicate) {
                    if (checkVerifyCodeValid()) {
                        sendVerifyCodeRequest();
                    }
                }
                if (2 == fwIndicate) {
                    if (checkNewPSWValid()) {
                        sendNewPSWRequest();
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Factory that attaches args; onCreate reads the prefilled username from them.
     */
    public static CopyOfGetPasswordBackFragment getInstance(Bundle args) {
        CopyOfGetPasswordBackFragment fragment = new CopyOfGetPasswordBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the string stored under the exact key shown; onCreateView prefills the editor
            // only when the value is non-empty.
            username = getArguments().getString("username ");
        }
    }

    /**
     * Hotline prompt shown at step 1 and hidden once a code is sent; the text of mPromptDial is
     * the number that gets dialled.
     */
    View mPromptView;
    private TextView mPromptDial;

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the editor's window token is still usable, then unregisters the
        // receiver registered in onCreateView, so each view creation is matched by one unregister.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                mMobileEdInfoBar.getWindowToken(), 0);
        super.onDestroyView();
        getActivity().unregisterReceiver(smsReceiver);
    }

    TextView tvFindPSWTitle;
    TextView tvMobileNumLable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.base_get_password_back_layout, null);
        mPromptView = rootView.findViewById(R.id.prompt);
        mPromptDial = (TextView) rootView.findViewById(R.id.prompt_dial);
        mPromptDial.setOnClickListener(mBtnClickListener);
        fwButton = (Button) rootView.findViewById(R.id.button_get_password);
        fwButton.setOnClickListener(mBtnClickListener);
        verifyCodeButton = (Button) rootView
                .findViewById(R.id.VerifyCodeButton);
        verifyCodeButton.setOnClickListener(mBtnClickListener);
        mMobileEdInfoBar = (CtripEditText) rootView
                .findViewById(R.id.get_password_edInfoBar);
        // Tapping the editor during step 2 turns off SMS autofill, so an incoming message will not
        // overwrite a code the user is typing.
        mMobileEdInfoBar.getmEditText().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == fwIndicate)
                            isAutoSMS = false;
                    }
                });
        mMobileEdInfoBar.getmEditText().setOnKeyListener(onKeyListener);
        if (!StringUtil.emptyOrNull(username)) {
            mMobileEdInfoBar.setEditorText(username);
        }
        // Step 1 starts with numeric input for the phone number.
        mMobileEdInfoBar.getmEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        CtripInputMethodManager.showSoftInput(mMobileEdInfoBar.getmEditText());

        tvFindPSWTitle = (TextView) rootView.findViewById(R.id.findPSWTitle);
        tvMobileNumLable = (TextView) rootView
                .findViewById(R.id.tvMobileNumLable);
        mCtripTitleView = (CtripTitleView) rootView.findViewById(R.id.get_password_title);
        mCtripTitleView.setOnTitleClickListener(titleClickListener);

        mCtripTitleView.setTitleText("重置密码 1/3");

        mBackButton = (TextView) rootView.findViewById(R.id.tvBackButton);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });

        mBackButton.setVisibility(View.GONE);

        // initSMSReceiver must run first, because it creates both the filter and the receiver
        // passed to registerReceiver.
        initSMSReceiver();
        getActivity().registerReceiver(smsReceiver, filter2);

        // 倒计时
        time = new TimeCount(60000, 1000);

        return rootView;
    }

    /**
     * Validates the phone number and returns true only for a non-empty number that
     * isMobileNumber_login accepts and that starts with 1. In that case the number is also stored
     * in MobileNum.
     */
    protected boolean checkDataValid() {
        boolean valid = true;
        String phonenumber = mMobileEdInfoBar.getEditorText();
        if (StringUtil.emptyOrNull(phonenumber)) {
            // 请输入手机号码
            CommonUtil.showToast("请输入手机号码");
            valid = false;
        } else {
            // A value of 0 from isMobileNumber_login means the number is rejected; any other value
            // is treated as valid.
            int isPn = LoginUtil.isMobileNumber_login(phonenumber);
            if (isPn == 0) {
                // 手机号码不正确
                CommonUtil.showToast("手机号码不正确");
                valid = false;
            } else {
                // An accepted number starting with another digit, such as 8, opens a
                // continue/cancel dialog instead of being sent; its positive button then sends the
                // request for that number.
                if (!phonenumber.startsWith("1")) {
                    MobileNum = phonenumber;
                    CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                            CtripDialogType.EXCUTE,
                            GETPASSOWORD_CHECK_OUTLANDPHONE)
                            .setBackable(true)
                            .setSpaceable(true)
                            .setPostiveText("继续")
                            .setNegativeText("取消")
                            .setDialogContext(
                                    "该手机号码不是大陆手机，请确认你输入的手机号码正确")
                            .creat();
                    CtripDialogManager.showDialogFragment(getFragmentManager(),
                            dialogModel, this, (CtripBaseActivity) getActivity());
                    // Returning false keeps the caller from sending; only the dialog's positive
                    // button can continue from here.
                    valid = false;
                } else {
                    // MobileNum is assigned here and before the confirmation dialog. It is the
                    // number both send methods use and the one the step-1 label shows.
                    MobileNum = mMobileEdInfoBar.getEditorText();
                }
            }
        }
        return valid;
    }

    /**
     * Returns true only for a non-empty code that isVerifyCode accepts with length 6, and only
     * while fewer than five attempts have failed. Each local rejection counts as an attempt, so
     * after four server rejections, one malformed entry reaches the limit.
     */
    protected boolean checkVerifyCodeValid() {
        boolean valid = false;
        String editorText = mMobileEdInfoBar.getEditorText();
        if (StringUtil.emptyOrNull(editorText)) {
            // 请输入验证码
            CommonUtil.showToast("请输入验证码");
        } else {
            if (verifycount >= 5) {
                CommonUtil.showToast("您输入的验证码已过期，请重新获取");
            } else {
                int isPswValid = LoginUtil.isVerifyCode(editorText, 6);
                if (isPswValid == 0) {
                    // 验证码不正确
                    CommonUtil.showToast("验证码不正确");
                    verifycount = verifycount + 1;
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    protected boolean checkNewPSWValid() {
        boolean valid = false;
        // 6-20

        // 密码不能为空，有效密码为6～20个字母，数字和符号的组合
        String editorText = mMobileEdInfoBar.getEditorText();
        if (StringUtil.emptyOrNull(editorText)) {
            // 请输入密码，密码需为6-20位字母、数字和符号
            CommonUtil.showToast("请输入新密码");
        } else {
            // Counts bytes in the platform default charset, which is UTF-8 on Android: 40 ASCII
            // characters pass this check, but 14 Chinese characters (42 bytes) are rejected.
            int stringLen = editorText.getBytes().length;
            if (stringLen > 40) {
                // 密码长度不能大于20位
                CommonUtil.showToast("密码需为6-20位字母、数字和符号");
            } else if (editorText.length() < 6) {
                // Reached when fewer than 6 characters were typed; this lower bound counts UTF-16
                // chars, not bytes.
                CommonUtil.showToast("密码需为6-20位字母、数字和符号");
            } else {
                // Final format check through LoginUtil.isPassword, where 0 means rejected.
                int isPswValid = LoginUtil.isPassword(editorText);
                if (isPswValid == 0) {
                    // 密码不能为空，有效密码为6～20个字母，数字和符号的组合
                    CommonUtil.showToast("密码需为6-20位字母、数字和符号");
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * Returns from step 2 to step 1. It clears the number, token, attempt count and prefilled
     * username and restores autofill, but leaves the countdown running, so isCounting can still
     * block the next send.
     */
    public void step1to0() {
        this.dateTime = "";
        this.count = "";
        this.username = "";
        fwIndicate = 0;
        mCtripTitleView.setTitleText("重置密码 1/3");
        mMobileEdInfoBar.setEditorText("");
        mMobileEdInfoBar.setEditorHint("注册或绑定手机号");
        mPromptView.setVisibility(View.VISIBLE);
        verifycount = 0;
        isAutoSMS = true;
        MobileNum = "";
        ResetToken = "";
        tvFindPSWTitle.setText("手机号");
        fwButton.setText("下一步，验证手机号码");
        tvMobileNumLable.setVisibility(View.GONE);
        verifyCodeButton.setVisibility(View.GONE);
        CtripInputMethodManager.showSoftInput(mMobileEdInfoBar.getmEditText());
    }

    @Override
    public void onPositiveBtnClick(String dialogTag) {
        // Each tag constant is a distinct string, so at most one of these separate ifs matches.
        if (dialogTag.equals(GETPASSOWORD_CHECK_OUTLANDPHONE)) {
            // Continues with the number checkDataValid stored before it showed the dialog.
            sendRequest();
        }
        if (dialogTag.equals(GETVERIFYCODE_CHECK_ISREG)) {
            // The positive button on the unregistered-number dialog means "change number", so it
            // goes back to step 1.
            step1to0();
        }
        if (dialogTag.equals(MAKE_CALL)) {

            if (null != mPromptDial) {
                // Dials the text of the prompt link, which is the same number shown in the confirm
                // dialog.
                LoginUtil.goNativeCall(mPromptDial.getText().toString());
            }

        }
    }

    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        // The negative button on the unregistered-number dialog means "register". It rebuilds the
        // login model from the activity's extras and opens the registration fragment under that
        // model's tag. Once the activity is present, this fragment is closed whether or not the
        // builder was found.
        if (dialogTag.equals(GETVERIFYCODE_CHECK_ISREG)) {
            if (getActivity() == null) {
                return;
            }
            Bundle intent = getActivity().getIntent().getExtras();
            CtripLoginModel.LoginModelBuilder loginModelBuilder = null;
            if (intent != null) {
                loginModelBuilder = (CtripLoginModel.LoginModelBuilder) intent
                        .getSerializable("LoginModelBuilder");
            }
            if (loginModelBuilder != null) {
                CtripLoginModel loginModel = loginModelBuilder.creat();
                CtripRegistBaseFragment registFragment = CtripRegistBaseFragment
                        .newInstance(intent);
                if (registFragment != null) {
                    CtripFragmentExchangeController.initFragment(getActivity()
                                    .getSupportFragmentManager(), registFragment,
                            loginModel.getTag(), android.R.id.content);
                }
            }
            dismissSelf();
        }
    }

    @Override
    public void onSingleBtnClick(String dialogTag) {
        // Only SEND_VERIFY_SUCCESS has an effect; the other tags pass through without any action.
        if (dialogTag.equals(GETPASSOWORD_CHECK_ERROR)) {
        }
        if (dialogTag.equals(SEND_PSW_SUCCESS)) {
        }
        if (dialogTag.equals(SEND_FAIL_SUCCESS)) {
        }
        // 验证码验证成功
        if (dialogTag.equals(SEND_VERIFY_SUCCESS)) {
            mMobileEdInfoBar
                    .getmEditText()
                    .setInputType(
                            InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            CtripInputMethodManager.showSoftInput(mMobileEdInfoBar.getmEditText());
        }
    }

    /**
     * Created by initSMSReceiver, registered together with filter2 in onCreateView, and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver smsReceiver;
    private IntentFilter filter2;

    private void initSMSReceiver() {
        filter2 = new IntentFilter();
        filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority, so this receiver is ordered ahead of lower-priority receivers of the
        // SMS broadcast.
        filter2.setPriority(Integer.MAX_VALUE);

        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The PDUs arrive as an array in the "pdus" extra; each element becomes its own
                // SmsMessage and is searched separately.
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                for (Object pdu : pdus) {
                    SmsMessage smsMessage = SmsMessage
                            .createFromPdu((byte[]) pdu);
                    String body = smsMessage.getMessageBody();// 短信内容
                    Log.d("logo", "message received");
                    String address = smsMessage.getOriginatingAddress();
                    Log.d("logo", "from     " + address);
                    // Messages without a sender address are skipped.
                    if (TextUtils.isEmpty(address))
                        continue;
                    String code = patternCode(body);
                    if (!TextUtils.isEmpty(code)) {
                        // The latest code is kept in strContent even when autofill is off or the
                        // screen is not at step 2; it is written into the editor only when
                        // isAutoSMS is set and fwIndicate is 1.
                        strContent = code;
                        if (isAutoSMS && 1 == fwIndicate)
                            mMobileEdInfoBar.setEditorText(strContent);
                    }
                }
            }
        };
    }

    /**
     * Returns the first run of exactly six digits, or null when the body is empty, lacks the fixed
     * keyword, or has no such run. For example, a body with the keyword and "1234567 or 482910"
     * yields 482910, because the lookarounds reject every six-digit slice of the seven-digit run.
     */
    final String patternCode(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        if (!body.contains("携程")) {
            return null;
        }
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(body);
        String code = null;
        if (matcher.find())
            code = matcher.group();
        return code;
    }

    /**
     * Matches six digits with no digit immediately before or after; the pattern is compiled again
     * on each patternCode call.
     */
    private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";

    /**
     * Shows a confirm dialog for calling the prompt's number. It returns early on a fast second
     * tap, or when there is no activity or the prompt view has not been created yet.
     */
    final void makeCall() {
        if (CommonUtil.isFastDoubleClick())
            return;
        if (getActivity() == null || mPromptDial == null)
            return;
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, MAKE_CALL);

        dialogExchangeModelBuilder.setPostiveText("确定")
                .setDialogContext("拨打电话    " + mPromptDial.getText().toString())
                .setNegativeText("取消");

        showDialogFragment(dialogExchangeModelBuilder.creat());
    }

    /**
     * Requests an SMS code for MobileNum, with ctripServerInterfaceNormal registered for the
     * outcome. The shared bean has clean called on it before each send.
     */
    final void sendRequest() {
        if (getActivity() == null) {
            return;
        }
        vccachebean = VerifyCodeCacheBean.getInstance();
        vccachebean.clean();
        SenderResultModel senderResultModel = LoginSender.getInstance()
                .sendGetVerifyCode(MobileNum, RESET_PSW, vccachebean);
        CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderResultModel).setJumpFirst(false)
                .setProcessText("发送中").setbIsCancleable(false)
                .setbIsShowErrorInfo(true).setbShowCover(true).create();
        bussinessModel.addServerInterface(ctripServerInterfaceNormal);
        CtripServerManager.getTargetNow(bussinessModel, this,
                (CtripBaseActivity) getActivity());
    }

    /**
     * Sends the typed code with MobileNum for checking. Once five attempts have failed, it tells
     * the user to request a new code and sends nothing.
     */
    final void sendVerifyCodeRequest() {
        if (verifycount >= 5) {
            CommonUtil.showToast("您输入的验证码已过期，请重新获取");
        } else {
            if (getActivity() == null) {
                return;
            }
            vccachebean_sv = VerifyCodeCacheBean.getInstance();
            vccachebean_sv.clean();
            SenderResultModel senderResultModel = LoginSender.getInstance()
                    .sendCheckVerifyCode(MobileNum,
                            mMobileEdInfoBar.getEditorText(), RESET_PSW,
                            vccachebean_sv);
            CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                    senderResultModel).setJumpFirst(false)
                    .setProcessText("验证中").setbIsCancleable(false)
                    .setbIsShowErrorInfo(true).setbShowCover(true).create();
            bussinessModel.addServerInterface(ctripServerInterfaceNormal_sv);
            CtripServerManager.getTargetNow(bussinessModel, this,
                    (CtripBaseActivity) getActivity());
        }
    }

    /**
     * Sends the ResetToken saved in step 2 together with the typed password, with
     * ctripServerInterfaceNormal_sp registered for the outcome.
     */
    final void sendNewPSWRequest() {
        if (getActivity() == null) {
            return;
        }

        atcachebean = AuthTokenCacheBean.getInstance();
        atcachebean.clean();

        SenderResultModel senderResultModel = LoginSender.getInstance()
                .sendResetPwdByAuthToken(ResetToken,
                        mMobileEdInfoBar.getEditorText(), atcachebean);
        CtripBussinessExchangeModel bussinessModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderResultModel).setJumpFirst(false)
                .setProcessText("重置中").setbIsCancleable(false)
                .setbIsShowErrorInfo(true).setbShowCover(true).create();
        bussinessModel.addServerInterface(ctripServerInterfaceNormal_sp);
        CtripServerManager.getTargetNow(bussinessModel, this,
                (CtripBaseActivity) getActivity());
    }

    /**
     * Countdown for the resend button, built with 60000 ms and 1000 ms ticks. Integer division
     * drops the remainder, so 42300 ms left shows "42s".
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables resending and clears isCounting, so step 1 may send again.
            isCounting = false;
            verifyCodeButton.setEnabled(true);
            verifyCodeButton.setText("  重发验证码  ");
            verifyCodeButton.setTextColor(Color.parseColor("#1491c5"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Setting isCounting on every tick keeps it true for the whole countdown, including
            // after a restart.
            isCounting = true;
            verifyCodeButton.setText("  " + millisUntilFinished / 1000
                    + "s后可重发  ");
            verifyCodeButton.setTextColor(Color.parseColor("#cccccc"));
            verifyCodeButton.setEnabled(false);
        }
    }

    /**
     * Holds the latest code extracted from an SMS, starting from a four-character placeholder.
     */
    String strContent = "0000";

    /**
     * Returns from step 3 to step 2. It clears the token and editor, resets the attempt count and
     * autofill, and restores numeric input. MobileNum is kept, so a resend goes to the same
     * number.
     */
    final void step2to1() {
        this.dateTime = "";
        this.count = "";
        this.username = "";
        fwIndicate = 1;
        mCtripTitleView.setTitleText("重置密码 2/3");
        mMobileEdInfoBar.setEditorHint("");
        verifycount = 0;
        isAutoSMS = true;
        ResetToken = "";
        tvFindPSWTitle.setText("验证码");
        fwButton.setText("下一步，设置新密码");
        mMobileEdInfoBar.setEditorText("");
        tvMobileNumLable.setVisibility(View.VISIBLE);
        verifyCodeButton.setVisibility(View.VISIBLE);
        mMobileEdInfoBar.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    /**
     * Simulates a back press by passing a synthetic key-down to the activity's onKeyDown; nothing
     * happens when the activity is absent or is not a CtripBaseActivity.
     */
    final void sendKeyBackEvent() {
        FragmentActivity activity = getActivity();
        if(activity instanceof CtripBaseActivity){
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivity)activity).onKeyDown(KeyEvent.KEYCODE_BACK, event);
        }
    }
}
