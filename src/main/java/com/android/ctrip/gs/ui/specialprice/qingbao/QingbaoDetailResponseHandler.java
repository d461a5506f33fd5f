/*
 * Fills the intel detail fragment from one detail response and keeps the goods info on the
 * fragment; a failure swaps the loading view for the error code.
 */
package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetBargainGoodsInfoDetailResponseModel;
import gs.business.utils.image.GSImageHelper;

/**
 * Shows the intel item's title, text and cover; the share and "go" buttons act on it from then on.
 */
class QingbaoDetailResponseHandler extends GSApiCallback<GetBargainGoodsInfoDetailResponseModel> {

	private final GSSpecialPriceQingbaoDetailFragment fragment;

	QingbaoDetailResponseHandler(GSSpecialPriceQingbaoDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetBargainGoodsInfoDetailResponseModel model) {
		// A null goods info returns before the loading view is hidden, so the page stays in its
		// loading state and goodsInfo keeps its earlier value.
		if (fragment.getView() == null || model.BargainGoodsInfo == null) {
			return;
		}
		fragment.goodsInfo = model.BargainGoodsInfo;
		fragment.titleView.setText(fragment.goodsInfo.Title);
		fragment.descriptionView.setText(fragment.goodsInfo.Description);
		GSImageHelper.displayImage(fragment.goodsInfo.CoverImageUrl, fragment.image);
		fragment.loadingLayout.hideLoading();
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		// No error view is shown once the fragment's view has been destroyed.
		if (fragment.getView() != null) {
			fragment.loadingLayout.showErrorCode(errorCode);
		}
	}
}
