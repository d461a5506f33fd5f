/*
 * Callback for the destination's bargain list. Null and empty lists both show the empty view. A
 * non-empty list goes to the fragment's GSDiscountsUIShowing, which builds entities off the UI
 * thread and then binds them to the grid.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetBargainGoodsListResponseModel;

/**
 * Hands the destination's bargains to GSDiscountsUIShowing, which fills the grid; none shows the
 * empty view.
 */
class BargainListCallback extends GSApiCallback<GetBargainGoodsListResponseModel> {

    private final GSDiscountsFragment fragment;

    BargainListCallback(GSDiscountsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetBargainGoodsListResponseModel model) {
        // A destroyed view drops the result.
        if (fragment.getView() == null) {
            return;
        }
        // Both a null list and an empty one end in the empty view.
        if (model.BargainGoodsList == null || model.BargainGoodsList.isEmpty()) {
            fragment.loadingLayout.showEmpty();
            return;
        }
        // The showing object is created on the first non-empty result and reused on later loads,
        // such as a retry.
        if (fragment.uiShowing == null) {
            fragment.uiShowing = new GSDiscountsUIShowing();
        }
        fragment.uiShowing.fetchData(fragment.getActivity(), model.BargainGoodsList, fragment.gridView,
                fragment.loadingLayout);
    }

    @Override
    protected void onError(int errorCode, String errorDescription) {
        if (fragment.getView() != null) {
            fragment.loadingLayout.showErrorCode(errorCode);
        }
    }
}
