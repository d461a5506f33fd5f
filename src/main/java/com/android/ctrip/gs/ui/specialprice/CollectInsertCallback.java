/*
 * Callback for the request that adds the detail page's goods to the collection, the mirror of
 * CollectCancelCallback. On success it sets isCollected, selects the collect button when the view
 * exists, shows a toast and calls setResult. On error it only toasts the server's text and leaves
 * the flag as it was.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.content.Context;

import com.android.ctrip.gs.ui.util.GSToastHelper;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionInsertResponseModel;

/**
 * The server took the change: the collect button shows it and the page reports the new state.
 */
class CollectInsertCallback extends GSApiCallback<GSCollectionInsertResponseModel> {

	private final GSSpecialPriceDetailFragment fragment;

	CollectInsertCallback(GSSpecialPriceDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GSCollectionInsertResponseModel model) {
		fragment.isCollected = true;
		// Without a view only the button is skipped; the flag and the result still record the new
		// state.
		if (fragment.getView() != null) {
			fragment.getView().findViewById(com.android.ctrip.gs.R.id.mCollect).setSelected(true);
		}
		GSToastHelper.show("收藏成功");
		fragment.setResult();
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		GSToastHelper.show(errorDescription);
	}
}
