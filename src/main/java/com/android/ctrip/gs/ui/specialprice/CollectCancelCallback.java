/*
 * Callback for the request that removes the detail page's goods from the user's collection. On
 * success it clears isCollected, unselects the collect button if the view exists, shows a toast
 * and calls setResult. On error it only toasts the server's text and changes no state.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.content.Context;

import com.android.ctrip.gs.ui.util.GSToastHelper;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;

/**
 * The server took the change: the collect button shows it and the page reports the new state.
 */
class CollectCancelCallback extends GSApiCallback<GSCollectionCancelResponseModel> {

	private final GSSpecialPriceDetailFragment fragment;

	CollectCancelCallback(GSSpecialPriceDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GSCollectionCancelResponseModel model) {
		fragment.isCollected = false;
		// getView() is null once the view is destroyed; the flag and setResult are still updated
		// in that case.
		if (fragment.getView() != null) {
			fragment.getView().findViewById(com.android.ctrip.gs.R.id.mCollect).setSelected(false);
		}
		GSToastHelper.show("已取消收藏");
		fragment.setResult();
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		GSToastHelper.show(errorDescription);
	}
}
