/*
 * Callback for the detail request that InitViewRunnable starts through loadDetail, once the views
 * this class writes into are bound. On success it keeps the goods and its collect flag on the
 * fragment, fills the views and passes the recommended goods to showRecommend. On error it shows
 * the error code in the loading layout.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DestinationList;
import gs.business.model.api.model.GetBargainGoodsDetailResponseModel;
import gs.business.utils.image.GSImageHelper;

/**
 * Shows the goods (title, prices, discount, places, description with its highlights and links),
 * whether the user collected it, and the goods recommended with it.
 */
class DetailLoadCallback extends GSApiCallback<GetBargainGoodsDetailResponseModel> {

	private final GSSpecialPriceDetailFragment fragment;

	DetailLoadCallback(GSSpecialPriceDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetBargainGoodsDetailResponseModel model) {
		// A destroyed view or a response with no goods returns early, so the loading layout keeps
		// showing.
		if (fragment.getView() == null || model.BargainGoods == null) {
			return;
		}
		fragment.goods = model.BargainGoods;
		fragment.isCollected = fragment.goods.IsCollect;
		GSImageHelper.displayImage(fragment.goods.CoverImageUrl, fragment.coverImage);
		fragment.titleTv.setText(fragment.goods.Title);
		// Both prices are cast to int, which drops the fraction: a Price of 1299.9 shows as ¥1299.
		fragment.oldPriceTv.setText("¥" + (int) fragment.goods.Price);
		fragment.newPriceTv.setText("¥" + (int) fragment.goods.BargainPrice);
		fragment.discountTv.setText(fragment.goods.Discount + "折");
		// Districts are joined by '/', and a slash goes only before the second and later names:
		// two districts A and B give "A/B", and one district gives just its name.
		StringBuilder places = new StringBuilder();
		for (DestinationList destination : fragment.goods.DestinationList) {
			if (places.length() > 0) {
				places.append('/');
			}
			places.append(destination.DistrictName);
		}
		fragment.destinationTv.setText(places);
		fragment.addressTv.setText(fragment.goods.SupplierName);
		fragment.contentTv.setText(GSSpecialPriceDetailFragment.parseHighlight(fragment.goods.Description));
		// LinkMovementMethod lets the clickable spans in the parsed description react to taps.
		fragment.contentTv.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
		// The collect button's selected state follows the server's IsCollect value.
		fragment.getView().findViewById(com.android.ctrip.gs.R.id.mCollect).setSelected(fragment.isCollected);
		fragment.showRecommend(model.RecommendBargainGoods);
		fragment.loadingLayout.hideLoading();
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		if (fragment.getView() != null) {
			fragment.loadingLayout.showErrorCode(errorCode);
		}
	}
}
