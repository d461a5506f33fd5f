/*
 * Callback for loading the user's subscriptions before opening the subscribe page. It closes the
 * progress dialog and compares each subscription with the bundle's route and type. On a match it
 * toasts instead of opening; otherwise it runs OpenSubscribeRunnable with the same owner and
 * bundle. On error it only toasts.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.ctrip.gs.ui.util.GSToastHelper;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserSubscribeByUserIdResponseModel;
import gs.business.model.api.model.UserSubscribeList;

/**
 * The user's subscriptions have come: the same route and types already subscribed is told in a
 * toast, otherwise the subscribe page opens.
 */
class SubscribeCallback extends GSApiCallback<GetUserSubscribeByUserIdResponseModel> {

	private final GSProcessDialog dialog;
	private final Fragment owner;
	private final Bundle bundle;

	SubscribeCallback(Context context, GSProcessDialog dialog, Fragment owner, Bundle bundle) {
		super(context);
		this.dialog = dialog;
		this.owner = owner;
		this.bundle = bundle;
	}

	@Override
	protected void onSuccess(GetUserSubscribeByUserIdResponseModel model) {
		// The dialog is closed first on every path. dismissAllowingStateLoss still works after the
		// fragment state was saved.
		dialog.dismissAllowingStateLoss();
		if (model.UserSubscribeList != null) {
			for (UserSubscribeList s : model.UserSubscribeList) {
				// A match needs equal departure ("Start"), destination ("To") and type text. A
				// bundle type of 3 matches BargainType "3" but not "3,5". Missing keys read as 0.
				if (s.DepartureId == bundle.getLong("Start") && s.DestinationId == bundle.getLong("To")
						&& s.BargainType.equals(String.valueOf(bundle.getLong("type")))) {
					GSToastHelper.show("已订阅该特价");
					return;
				}
			}
		}
		// Runs at once on the calling thread; it is not posted.
		new OpenSubscribeRunnable(owner, bundle).run();
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		dialog.dismissAllowingStateLoss();
		GSToastHelper.show(errorDescription);
	}
}
