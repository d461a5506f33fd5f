/*
 * Replaces the subscription detail fragment's goods list with the response, refreshes the grid
 * adapter, then sets the loading view to its empty, content or error state.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserSubscribeByIdResponseModel;

/**
 * Fills the grid with the goods the subscription matches, or shows the empty view.
 */
class GSMySubscribeDetailLoadCallback extends GSApiCallback<GetUserSubscribeByIdResponseModel> {

    private final GSMySubscribeDetailFragment fragment;

    GSMySubscribeDetailLoadCallback(GSMySubscribeDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetUserSubscribeByIdResponseModel model) {
        // A late answer after the view is destroyed changes nothing.
        if (fragment.getView() == null) {
            return;
        }
        // Clearing first lets a retry replace the old goods; a null list leaves the grid empty.
        fragment.goodsList.clear();
        if (model.BargainGoodsList != null) {
            fragment.goodsList.addAll(model.BargainGoodsList);
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.goodsList.isEmpty()) {
            // The empty text is set each time, right before the empty view is shown.
            fragment.loadingLayout.setEmptyText("暂无匹配的特价");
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
