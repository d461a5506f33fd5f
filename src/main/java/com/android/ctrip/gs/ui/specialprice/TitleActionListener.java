/*
 * Done-button listener of the subscribe page. When validate() passes, it sorts and joins the
 * chosen types into the request, sets the user id if signed in, and shows the progress dialog. It
 * then sends addUserSubscribe. Success and error both close the dialog and toast; only success
 * pops the page.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.text.TextUtils;
import android.view.View;

import com.android.ctrip.gs.ui.util.GSToastHelper;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddUserSubscribeResponseModel;
import gs.business.utils.login.GSLoginManager;
import gs.business.view.widget.GSTitleView;

import java.util.Collections;

/**
 * The title bar's done button: a complete form is sent as a new subscription; once the server has
 * it the page closes.
 */
class TitleActionListener implements GSTitleView.OnRightBtnClickListener {

	private final GSSpecialPriceSubFragment fragment;

	TitleActionListener(GSSpecialPriceSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightBtnClick(View view) {
		// Nothing is sent when validation fails or the fragment is detached.
		if (!fragment.validate() || fragment.getActivity() == null) {
			return;
		}
		// Sorting makes the joined string independent of tick order: ticking 5 and then 2 gives
		// "2,5".
		Collections.sort(fragment.selectedTypes);
		fragment.subscribeRequest.BargainType = TextUtils.join(",", fragment.selectedTypes);
		// With no signed-in user, UserId keeps whatever value the request already had.
		if (GSLoginManager.getUser() != null) {
			fragment.subscribeRequest.UserId = GSLoginManager.getUser().getUid();
		}
		// The dialog stays up until one of the two callbacks below closes it.
		fragment.processDialog.show(fragment.getActivity(), "");
		GSApiManager.getInstance().addUserSubscribe(fragment.subscribeRequest,
				new GSApiCallback<AddUserSubscribeResponseModel>(fragment.getActivity()) {
					@Override
					protected void onSuccess(AddUserSubscribeResponseModel model) {
						fragment.processDialog.dismissAllowingStateLoss();
						GSToastHelper.show("订阅成功");
						// Back-stack pop happens only while the fragment still has a manager.
						if (fragment.getFragmentManager() != null) {
							fragment.getFragmentManager().popBackStack();
						}
					}

					@Override
					protected void onError(int errorCode, String errorDescription) {
						fragment.processDialog.dismissAllowingStateLoss();
						GSToastHelper.show(errorDescription);
					}
				});
	}
}
