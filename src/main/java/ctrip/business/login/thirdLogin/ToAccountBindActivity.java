/*
 * Guides a user who has just authenticated with WeChat to either bind an existing account or let
 * the server bind one automatically. On creation it wires both buttons to
 * ToAccountBindClickListener. It then fills the title from the nickname cached in default
 * preferences. When none is cached, it fetches the nickname from the "user_info_url" extra over
 * HTTPS behind a non-cancellable progress dialog tagged "login_tag". The request listener stores
 * the openid and posts the nickname to NickNameHandler, which removes that dialog and updates the
 * title. goToCtripHome sends the automatic bind-and-login request and reacts to its outcome.
 */
package ctrip.business.login.thirdLogin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.base.view.manager.CtripServerManager;
import ctrip.business.login.R;
import ctrip.business.login.businessmodel.ThirdPary_SourceType;
import ctrip.business.login.cachebean.LoginCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.net.AsyncHttpRunner;
import ctrip.business.login.net.RequestListener;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.foundation.util.NetworkStateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从微信登录认证后跳转到的绑定账户引导页
 */
public class ToAccountBindActivity extends CtripLoginActivity implements
		CtripExcuteDialogFragmentCallBack {

	private Button mEnterCtripButton;

	TextView mNickNameTitle;
	/**
	 * Assigned only by the user-info listener and read by ToAccountBindClickListener as the
	 * "openid" extra, so it stays null when the nickname came from preferences or the fetch
	 * failed.
	 */
	String mOpenId;
	/**
	 * Also reassigned and written by NickNameHandler; both classes use the key "weixin_nick_name".
	 */
	SharedPreferences mSharedPreferences;

	private Button mToBindAccountButton;

	/**
	 * A Handler built without a looper binds to the thread running this field initializer, the
	 * activity's creating thread, so the listener's results reach the views through that thread.
	 */
	Handler mHandler = new NickNameHandler(this);

	private View.OnClickListener mOnClickListener = new ToAccountBindClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_account_bind);
		// bindView must run first because initial and the handler write into mNickNameTitle, which
		// is null until found.
		bindView();
		initial();
	}

	private void bindView() {
		mNickNameTitle = (TextView) findViewById(R.id.nickNameTitle);

		mToBindAccountButton = (Button) findViewById(R.id.to_account_bind_button);
		mEnterCtripButton = (Button) findViewById(R.id.enter_ctrip_button);

		mToBindAccountButton.setOnClickListener(mOnClickListener);
		mEnterCtripButton.setOnClickListener(mOnClickListener);
	}

	/**
	 * 加载用户昵称
	 */
	private void initial() {
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String nickName = mSharedPreferences.getString(
				"weixin_nick_name", "");
		// An empty cached value, which the handler stores when the server returns no nickname,
		// counts as absent and triggers a new fetch.
		if (!TextUtils.isEmpty(nickName)) {
			mNickNameTitle.setText(String.format(
					getString(R.string.nick_name_titel), nickName));
		} else {

			String userInfoUrl = "";
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				userInfoUrl = bundle
						.getString("user_info_url");
			}
			// With no URL extra nothing is requested and the title is left as the layout sets it.
			if (!TextUtils.isEmpty(userInfoUrl)) {
				CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.PROGRESS, "login_tag");
				CtripProcessDialogFragmentV2 dialogFragmentV2;
				builder.setBussinessCancleable(false).setDialogContext(
						getResources().getString(R.string.waiting_tip));
				dialogFragmentV2 = (CtripProcessDialogFragmentV2) CtripDialogManager
						.showDialogFragment(getSupportFragmentManager(),
								builder.creat(), null, this);

				final CtripProcessDialogFragmentV2 tempDialogFragmentV2 = dialogFragmentV2;
				AsyncHttpRunner.requestWithHttps(userInfoUrl,
						new RequestListener() {
							@Override
							public void onComplete(String response) {
								// The dialog is dismissed here and removed again by tag in
								// NickNameHandler.
								tempDialogFragmentV2.dismissSelf();

								if (!TextUtils.isEmpty(response)) {
									try {
										JSONObject json = new JSONObject(
												response);
										// optString yields an empty string for a missing key, so a
										// body such as {"openid":"x"} posts "" and the handler
										// closes the activity; invalid JSON instead posts null,
										// which only shows a toast.
										String nickName = json
												.optString("nickname");
										mOpenId = json
												.optString("openid");
										Message message = mHandler
												.obtainMessage();
										message.obj = nickName;
										message.sendToTarget();
									} catch (JSONException e) {
										e.printStackTrace();
										Message message = mHandler
												.obtainMessage();
										message.obj = null;
										message.sendToTarget();
									}
								} else {
									Message message = mHandler.obtainMessage();
									message.obj = null;
									message.sendToTarget();
								}
							}

							@Override
							public void onError(Exception e) {
								tempDialogFragmentV2.dismissSelf();
								Message message = mHandler.obtainMessage();
								message.obj = null;
								message.sendToTarget();
							}
						});

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 委托登录
	 */
	final void goToCtripHome() {
		// Without a network connection only a toast is shown and no request is built.
		if (!NetworkStateUtil.checkNetworkState()) {
			CommonUtil.showToast(getString(R.string.net_load_error));
		} else {
			// The request always uses the wechat_you source type with the token and entrance
			// stored in ThirdLoginUtil.
			SenderResultModel model = LoginSender
					.getInstance()
					.sendAutoBindThirdPartyLogin(
							ThirdLoginUtil.accessToken,
							ThirdPary_SourceType.wechat_you,
							ThirdLoginUtil.loginEntranceEnum,
							LoginWayEnum.App);

			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					model);
			// The request runs behind a non-cancellable cover with the given progress text, and
			// the server's error info is shown on failure.
			builder.setJumpFirst(false);
			builder.setbIsShowErrorInfo(true);
			builder.setbShowCover(true);

			builder.setbIsCancleable(false);
			builder.setProcessText("请稍候...");

			builder.addServerInterface(new BaseServerInterface() {

				@Override
				public void bussinessStar(SenderResultModel model) {

				}

				@Override
				public void bussinessSuccess(String message,
						ResponseModel model, boolean isFromCache) {
					finish();
				}

				@Override
				public void bussinessFail(String message,
						ResponseModel model, boolean isFromCache) {
					if (model != null) {
						Log.d("tag",
								"bind account result fail message "
										+ model.getErrorInfo() + "errcode:"
										+ model.getErrorCode());
					}
					// Error code 90001 opens an EXCUTE dialog tagged "net_notavailable";
					// onPositiveBtnClick matches that tag to start a phone call.
					if (model != null && model.getErrorCode() == 90001) {
						// 如果是网络异常
						CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
								CtripDialogType.EXCUTE,
								"net_notavailable");

						builder.setDialogContext(
								getString(R.string.commom_error_net_unconnect))
								.setDialogTitle(
										getString(R.string.commom_error_net_unconnect_title))
								.setPostiveText(
										"拨打电话")
								.setNegativeText(
										getString(R.string.yes_i_konw));
						CtripDialogManager.showDialogFragment(
								getSupportFragmentManager(), builder.creat(),
								null, ToAccountBindActivity.this);
					} else {
						LoginCacheBean cacheBean = LoginCacheBean.getInstance();
						Log.d("tag",
								"cacheBean errcode:" + cacheBean.errorCode);
						// Otherwise the registration message from LoginCacheBean is shown, falling
						// back to the WeChat login error text when it is empty.
						if (!TextUtils.isEmpty(cacheBean.regMsgString)) {
							CommonUtil
									.showToast(cacheBean.regMsgString);
						} else {
							CommonUtil
									.showToast(getString(R.string.weixin_login_error));
						}
					}
				}

				@Override
				public void bussinessCancel(String message,
						ResponseModel model) {
					Log.d("tag",
							"bind account result bussinessCancel message "
									+ message);
				}

			});
			CtripServerManager.getTargetNow(builder.create(), null, this);
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Only the network dialog's positive button acts, dialling R.string.telephone_number;
		// other tags and the negative button do nothing.
		if ("net_notavailable".equals(tag)) {
			LoginUtil.goNativeCall(getResources().getString(
					R.string.telephone_number));
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
