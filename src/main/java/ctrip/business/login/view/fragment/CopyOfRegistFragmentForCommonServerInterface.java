/*
 * Callback object that routes the registration request's outcome back into its
 * CopyOfRegistFragmentForCommon. On success it ignores the response model and reads the result
 * code and message from the LoginCacheBean singleton, which must already hold this request's
 * values. On failure it shows a single-button REGIST_FAIL_ERROR dialog owned by the fragment, with
 * the response's error text.
 */
package ctrip.business.login.view.fragment;

import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.view.manager.CtripDialogManager;
import ctrip.business.login.cachebean.LoginCacheBean;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.interfaces.CtripServerInterfaceNormal;

class CopyOfRegistFragmentForCommonServerInterface extends CtripServerInterfaceNormal {
	final CopyOfRegistFragmentForCommon fragment;

	CopyOfRegistFragmentForCommonServerInterface(CopyOfRegistFragmentForCommon fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bussinessSuccess(String tag, ResponseModel responseModel,
			boolean wasRead) {
		LoginCacheBean cacheBean = LoginCacheBean.getInstance();
		String responseMsg = cacheBean.regMsgString;
		int regMsgType = cacheBean.result;
		this.fragment.doRegSuccessThings(regMsgType, responseMsg);
	}

	@Override
	public void bussinessFail(String tag, ResponseModel responseModel,
			boolean wasRead) {
		// Unlike the fragment's own dialogs, this one has backable and spaceable turned off, and
		// the fragment's onSingleBtnClick takes no action for its tag.
		CtripDialogExchangeModel regFailModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, CopyOfRegistFragmentForCommon.REGIST_FAIL_ERROR)
				.setBackable(false)
				.setSpaceable(false)
				.setDialogContext(
						responseModel.getErrorInfo()).creat();
		CtripDialogManager.showDialogFragment(
				this.fragment.getFragmentManager(), regFailModel,
				this.fragment, (CtripBaseActivity) this.fragment.getActivity());
	}
}
