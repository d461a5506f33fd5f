/*
 * Guides a user authenticated through a platform other than WeChat to bind an existing account or
 * let the server bind one. It reuses the WeChat guide layout and wires both buttons to
 * ToThirdBindClickListener. The page is titled from ThirdLoginUtil.trdType with a fixed
 * per-platform label rather than a fetched nickname. goToCtripHome sends the automatic
 * bind-and-login request for that same platform type. On success it reports member login and
 * closes; on failure it shows a network dialog or the cached registration message.
 */
package ctrip.business.login.thirdLogin;

import android.os.Bundle;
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
import ctrip.business.login.cachebean.LoginCacheBean;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.sender.LoginSender;
import ctrip.business.login.util.CommonUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.foundation.util.NetworkStateUtil;

/**
 * 从其他第三方登录认证后跳转到的绑定账户引导页
 */
public class ToThirdAccountBindActivity extends CtripLoginActivity implements
		CtripExcuteDialogFragmentCallBack {

	private Button mEnterCtripButton;

	private TextView mNickNameTitle;

	private Button mToBindAccountButton;

	private View.OnClickListener mOnClickListener = new ToThirdBindClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_account_bind);
		// bindView must precede initial, which writes into mNickNameTitle.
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
		// ThirdLoginUtil.trdType must be set before this screen starts; only sina, qq and renren
		// get a title.
		switch (ThirdLoginUtil.trdType) {
		case sina:
			mNickNameTitle.setText(String.format(
					getString(R.string.nick_name_titel), "微博用户"));
			break;
		case qq:
			mNickNameTitle.setText(String.format(
					getString(R.string.nick_name_titel), "QQ用户"));
			break;
		case renren:
			mNickNameTitle.setText(String.format(
					getString(R.string.nick_name_titel), "人人用户"));
			break;
		// Any other type shows a load-failure toast and finishes the activity while it is still in
		// onCreate.
		default:
			CommonUtil.showToast("加载失败，请稍后重试");
			finish();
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
		// With no connection only a toast is shown and no request is sent.
		if (!NetworkStateUtil.checkNetworkState()) {
			CommonUtil.showToast("加载失败，请稍后重试");
		} else {
			// The source type comes from ThirdLoginUtil.trdType, so it matches the platform named
			// in the title.
			SenderResultModel model = LoginSender
					.getInstance()
					.sendAutoBindThirdPartyLogin(
							ThirdLoginUtil.accessToken,
							ThirdLoginUtil.trdType,
							ThirdLoginUtil.loginEntranceEnum,
							LoginWayEnum.App);

			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					model);
			// As on the WeChat page, the request is non-cancellable and covered, and server error
			// info is shown on failure.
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
					// Reports the member login through the base activity before the page closes.
					ToThirdAccountBindActivity.this.onMemberLogin(true);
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
					// Error 90001 shows the dialog tagged "net_notavailable", whose positive
					// button onPositiveBtnClick turns into a call.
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
								null, ToThirdAccountBindActivity.this);
					} else {
						// Any other failure toasts LoginCacheBean's registration message, with no
						// fallback text when it is empty.
						LoginCacheBean cacheBean = LoginCacheBean.getInstance();
						Log.d("tag",
								"cacheBean errcode:" + cacheBean.errorCode);
						CommonUtil
								.showToast(cacheBean.regMsgString);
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
		// Only the network dialog's positive button acts, dialling R.string.telephone_number.
		if ("net_notavailable".equals(tag)) {
			LoginUtil.goNativeCall(getResources().getString(
					R.string.telephone_number));
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}
}
