/*
 * Runs a business request on behalf of a screen and moves between fragments. getTargetNow reads
 * the sender result. If sending is not allowed it shows an error dialog. If a jump must come first
 * it passes a copy of the exchange model to goNext. Otherwise an async request goes to the thread
 * pool, with an optional progress dialog and start callbacks, while a request that is not async
 * reports success to every listener at once. goNext packs the view data and the exchange builder
 * into a bundle and adds the fragment that FragmentInfoConfig maps to the jump code.
 */
package ctrip.business.base.view.manager;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import ctrip.business.base.cachebean.CacheBean;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.logical.ThreadPool;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.model.CtripPageExchangeModel;
import ctrip.business.login.model.FragmentInfoModel;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.fragment.CtripBaseFragmentV2;
import ctrip.business.login.view.fragment.CtripServiceFragment;
import ctrip.business.login.view.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;
import ctrip.business.login.view.fragment.helper.CtripViewDataHandler;
import ctrip.business.login.view.fragment.helper.FragmentInfoConfig;
import ctrip.business.login.view.interfaces.BaseServerInterface;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Android网络交互管理器
 * 
 */
public class CtripServerManager {
	/**
	 * The fragment may be null, but any dialog shown here uses the activity's fragment manager. A
	 * null sender result only logs an error.
	 */
	public static void getTargetNow(CtripBussinessExchangeModel exchangeModel,
			Fragment fragment, CtripBaseActivity activity) {
		SenderResultModel srModel = exchangeModel.getResultModel();
		if (srModel != null) {
			if (srModel.isCanSender()) {
				if (!exchangeModel.isJumpFirst()) {
					if (srModel.isUnSync()) {
						CtripProcessDialogFragmentV2 processDialog = null;
						// A progress dialog appears only when a cover is requested; the cancelable
						// flag decides whether business cancelling is left as built or turned off.
						if (exchangeModel.isbShowCover()) {
							CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialExchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
									CtripDialogType.PROGRESS,
									srModel.getToken());
							dialExchangeModel.setBackable(false)
									.setSpaceable(false)
									.setDialogContext(exchangeModel
											.getProcessText());
							if (exchangeModel.isbIsCancleable()) {
								processDialog = (CtripProcessDialogFragmentV2) CtripDialogManager
										.showDialogFragment(
												activity.getSupportFragmentManager(),
												dialExchangeModel.creat(),
												fragment, activity);
							} else {
								processDialog = (CtripProcessDialogFragmentV2) CtripDialogManager
										.showDialogFragment(
												activity.getSupportFragmentManager(),
												dialExchangeModel
														.setBussinessCancleable(
																false).creat(),
												fragment, activity);
							}
						}

						// 针对Fragment前置调用特殊处理
						ArrayList<BaseServerInterface> serList = new ArrayList<BaseServerInterface>();
						// Listeners are notified from a copy, so a bussinessStar callback that
						// changes the model's list cannot disturb the loop.
						serList.addAll(exchangeModel.getServerInterface());
						for (BaseServerInterface bsi : serList) {
							if (bsi != null) {
								bsi.bussinessStar(srModel);
							}
						}
						// The dialog joins the list at index 0 only after the start callbacks, so
						// it gets no bussinessStar call but is part of the list the data handler
						// receives.
						if (processDialog != null) {
							exchangeModel.getServerInterface().add(0,
									processDialog);
						}

						CtripViewDataHandler dataHandler = new CtripViewDataHandler(
								srModel.getToken());
						dataHandler.setServerInterfaceList(exchangeModel
								.getServerInterface());
						dataHandler.setmIsGoback(exchangeModel.isbGoBack());
						// The handler carries the token, the listener list and the go-back flag;
						// the thread pool is given the token, that handler and a fresh Message.
						ThreadPool.getInstance().getResponseModel(
								srModel.getToken(), dataHandler,
								Message.obtain());

						if (fragment != null
								&& fragment instanceof CtripServiceFragment) {
							((CtripServiceFragment) fragment).tokenList
									.add(srModel.getToken());
						}
						if (activity != null) {
							activity.tokenList.add(srModel.getToken());
						}

					} else {
						// A request that is not async completes at once: each non-null listener
						// gets bussinessSuccess with an empty ResponseModel and the model's
						// go-back flag.
						ArrayList<BaseServerInterface> serList = new ArrayList<BaseServerInterface>();
						serList.addAll(exchangeModel.getServerInterface());
						for (BaseServerInterface bsi : serList) {
							if (bsi != null) {
								bsi.bussinessSuccess(srModel.getToken(),
										new ResponseModel(),
										exchangeModel.isbGoBack());
							}
						}
					}
				} else {
					// 先跳转，后运行
					CtripBussinessExchangeModel exchangeModel2 = exchangeModel
							.copy();
					goNext(exchangeModel.getJumpCode(),
							exchangeModel.getViewData(), exchangeModel2,
							fragment, activity);
				}

			} else {
				// When sending is not allowed, a single-button dialog tagged SENDER_ERROR shows
				// the sender's error info, and no request is made.
				CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, "SENDER_ERROR")
						.setBackable(false).setSpaceable(true)
						.setDialogContext(srModel.getErrorInfo()).creat();
				CtripDialogManager.showDialogFragment(
						activity.getSupportFragmentManager(), dialogModel,
						fragment, activity);
			}
		} else {
			LogUtil.e("***senderResultModel can't be NULL***");
		}
	}

	/**
	 * Only jump codes starting with "F" lead to a fragment; any other code builds the bundle and
	 * does nothing more, and a null jumpCode throws NullPointerException.
	 */
	public static void goNext(String jumpCode, CacheBean viewModel,
			CtripBussinessExchangeModel exchangeModel, Fragment fragment,
			CtripBaseActivity activity) {
		Bundle bundle = new Bundle();
		// Each bundle entry is added only when its source is non-null: the view data wrapped in a
		// page exchange model, and the exchange model's builder.
		if (viewModel != null) {
			CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
			pageExchangeModel.setViewData(viewModel);
			bundle.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
		}
		if (exchangeModel != null) {
			bundle.putParcelable("CtripBussinessExchangeModel",
					exchangeModel.builder);
		}
		if (jumpCode.startsWith("F")) {
			FragmentInfoModel infoModel = FragmentInfoConfig.getInstance()
					.getFragmentInfoModel(jumpCode);
			if (infoModel != null
					&& !StringUtil.emptyOrNull(infoModel.className)) {
				try {
					// Instantiates the configured class by name; only IllegalArgumentException is
					// caught below, and in that case no fragment is added.
					CtripBaseFragmentV2 myFragment = (CtripBaseFragmentV2) Fragment
							.instantiate(FoundationContextHolder.context,
									infoModel.className);
					myFragment.setArguments(bundle);
					if (fragment != null) {
						// Links the new fragment back to the calling fragment as its target, with
						// request code -1.
						myFragment.setTargetFragment(fragment, -1);
					}
					String tag = myFragment.getTagName();
					// A fragment with an empty tag name is logged and never added.
					if (StringUtil.emptyOrNull(tag)) {
						LogUtil.e("***Fragment tag Error***");
					} else {
						// A fragment id other than -1 selects the addFragment overload that takes
						// a container id; otherwise the overload without one is used.
						if (exchangeModel != null
								&& exchangeModel.getFragmentId() != -1) {
							CtripFragmentExchangeController.addFragment(
									activity.getSupportFragmentManager(),
									myFragment, exchangeModel.getFragmentId(),
									tag);
						} else {
							CtripFragmentExchangeController.addFragment(
									activity.getSupportFragmentManager(),
									myFragment, tag);
						}
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
