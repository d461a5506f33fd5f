/*
 * Replaces the intel fragment's goods list with each response, refreshes its adapter, then sets
 * the loading view to its empty, content or error state.
 */
package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetBargainGoodsInfoListResponseModel;

/**
 * Fills the intel list; an empty answer shows the empty view, a failure the error view.
 */
class QingbaoListResponseHandler extends GSApiCallback<GetBargainGoodsInfoListResponseModel> {

	private final GSSpecialPriceQingbaoFragment fragment;

	QingbaoListResponseHandler(GSSpecialPriceQingbaoFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetBargainGoodsInfoListResponseModel model) {
		// Ignored once the fragment's view is gone.
		if (fragment.getView() == null) {
			return;
		}
		// Clearing first means a retry replaces the old rows instead of appending to them, and a
		// null list yields an empty page.
		fragment.goods.clear();
		if (model.BargainGoodsInfoList != null) {
			fragment.goods.addAll(model.BargainGoodsInfoList);
		}
		fragment.adapter.notifyDataSetChanged();
		if (fragment.goods.isEmpty()) {
			fragment.loadingLayout.showEmpty();
		} else {
			fragment.loadingLayout.hideLoading();
		}
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		if (fragment.getView() != null) {
			fragment.loadingLayout.showErrorCode(errorCode);
		}
	}
}
