/*
 * Registration screen that turns a registration reply into dialogs and handles their buttons. Its
 * constructor binds a CopyOfRegistFragmentForCommonServerInterface to this instance, which on
 * success calls doRegSuccessThings with the cached result code and message. That method picks a
 * success, bind or info dialog, each tagged with one of the string constants. The button callbacks
 * first let CtripRegistBaseFragment handle the tag, then match on these tags: success reports to
 * the activity's onRegist, and bind offers password recovery or a refresh of the target login
 * fragment.
 */
package ctrip.business.login.view.fragment;

import android.os.Bundle;

import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.business.login.view.fragment.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;
import ctrip.business.login.view.interfaces.CtripLoginInterface;
import ctrip.business.login.view.interfaces.CtripServerInterfaceNormal;
import ctrip.foundation.util.StringUtil;

public class CopyOfRegistFragmentForCommon extends CtripRegistBaseFragment implements
		CtripExcuteDialogFragmentCallBack,
		CtripSingleDialogFragmentCallBack {

	public final static String TAG = "RegistFragmentForCommon";
	/**
	 * Tag for plain notice dialogs; onSingleBtnClick takes no action for it.
	 */
	public final static String REGIST_INFO = "register info";
	/**
	 * The only tag whose single button reports the registration to the activity through
	 * onRegist(true).
	 */
	public final static String REGIST_SUCCESS_INFO = "register success";
	/**
	 * 注册时候用户名已经存在时，前去绑定
	 */
	public final static String REGIST_BIND = "register bind";
	public static final String REGIST_FAIL_ERROR = "regist fail error";
	public static final String REGIST_CHECK_ERROR = "regist check value error";
	private CtripServerInterfaceNormal ctripServerInterfaceNormal;

	/**
	 * 入口
	 */
	public static CopyOfRegistFragmentForCommon newInstance(Bundle param) {
		CopyOfRegistFragmentForCommon fragment = new CopyOfRegistFragmentForCommon();
		fragment.setArguments(param);
		return fragment;
	}
	
	/**
	 * Result codes: 0 shows the success dialog via dealRegSuccess, 1 the two-button bind dialog,
	 * and 2 or any other value a single-button REGIST_INFO dialog with the server message; for
	 * example regMsgType 5 takes the default branch and looks the same as 2.
	 */
	public void doRegSuccessThings(int regMsgType, String responseMsg) {
		switch (regMsgType) {
		case 0:// 注册成功 
			dealRegSuccess(responseMsg);
			break;
		case 1:// 已绑定
			LogUtil.e(TAG + "已绑定");
			bindAccount(responseMsg);
			break;
		case 2:// 已注册
			LogUtil.e(TAG + "已注册");
			CtripDialogExchangeModel regReisterModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, REGIST_INFO).setBackable(true)
					.setSpaceable(true).setDialogContext(responseMsg).creat();
			CtripDialogManager.showDialogFragment(getFragmentManager(),
					regReisterModel, this, (CtripBaseActivity) getActivity());
			break;
		default:// 异常
			CtripDialogExchangeModel regDefaultModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, REGIST_INFO).setBackable(true)
					.setSpaceable(true).setDialogContext(responseMsg).creat();
			CtripDialogManager.showDialogFragment(getFragmentManager(),
					regDefaultModel, this, (CtripBaseActivity) getActivity());
			break;
		}
	}

	/**
	 * Builds the success text: null or empty info gets a fixed default message. Info ending in a
	 * full-width full stop loses that character and gains a fixed suffix, so a 5-character message
	 * ending in it keeps its first 4 characters plus the suffix. Any other info is shown
	 * unchanged.
	 */
	public void dealRegSuccess(String info) {
		if (StringUtil.emptyOrNull(info)) {
			info = "恭喜您注册成功！赠送的1000元积分和800元示例旅行消费券可以在我的示例旅行查看。";
		}else{
			if (info.substring(info.length()-1, info.length()).equals("。")) {

				info = info.substring(0, info.length()-1);
				info= info + ",可以在我的示例旅行查看";

			}
		}
		CtripDialogExchangeModel regSuccessModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, REGIST_SUCCESS_INFO).setBackable(true)
				.setSpaceable(true).setDialogContext(info).creat();
		CtripDialogManager.showDialogFragment(getFragmentManager(),
				regSuccessModel, this, (CtripBaseActivity) getActivity());
	}
	
	/**
	 * Two-button dialog tagged REGIST_BIND; the positive and negative buttons are handled in
	 * onPositiveBtnClick and onNegtiveBtnClick below.
	 */
	public void bindAccount(String info) {
		CtripDialogExchangeModel bindModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, REGIST_BIND).setPostiveText("忘记密码")
				.setNegativeText("登录").setBackable(true).setSpaceable(true)
				.setDialogContext(info).creat();
		CtripDialogManager.showDialogFragment(getFragmentManager(),
				bindModel, this, (CtripBaseActivity) getActivity());
	}

	/**
	 * Public and without arguments, as the framework needs for re-creating fragments; it ties a
	 * new server interface to this instance.
	 */
	public CopyOfRegistFragmentForCommon(){
		ctripServerInterfaceNormal = new CopyOfRegistFragmentForCommonServerInterface(this);
	}
	/**
	 * 单个按钮
	 */
	@Override
	public void onSingleBtnClick(String tag) {
		if (tag.equals(REGIST_SUCCESS_INFO)) {
			if (getActivity() != null
					&& getActivity() instanceof CtripLoginInterface) {
				((CtripLoginInterface) getActivity()).onRegist(true);
			}
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// The base page's dialogs (直接登录 / 修改号码 for a registered number) are answered there.
		super.onPositiveBtnClick(tag);
		// Adds the recovery page over android.R.id.content without removing this one, and only
		// while attached to an activity.
		if (tag.equals(REGIST_BIND)) {
			if (getActivity() != null) {
				CopyOfGetPasswordBackFragment fragment = CopyOfGetPasswordBackFragment
						.getInstance(new Bundle());
				CtripFragmentExchangeController.addFragment(
						getFragmentManager(), fragment, android.R.id.content,
						"GetPasswordBackFragment");
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		super.onNegtiveBtnClick(tag);
		if (tag.equals(REGIST_BIND)) {
			// The target is set by whoever opened this page; when it is missing or not a
			// CtripLoginBaseFragment, nothing happens.
			if (getTargetFragment() != null
					&& getTargetFragment() instanceof CtripLoginBaseFragment) {
				((CtripLoginBaseFragment) getTargetFragment()).refreshView();
			}
		}
	}
}
