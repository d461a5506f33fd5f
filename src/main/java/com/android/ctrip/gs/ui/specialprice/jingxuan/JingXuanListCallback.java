/*
 * Callback for the current picks issue. It keeps the response on the fragment and rebuilds
 * goodsList. An empty result shows the empty view; otherwise the issue description is set, the
 * converted goods go to the adapter and loading is hidden. On error it shows the code.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.content.Context;

import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceAdapter;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;

/**
 * Shows the current picks issue: its description above the goods.
 */
class JingXuanListCallback extends GSApiCallback<GetCheaperGoodsListResponseModel> {

    private final GSSpecialPriceJingXuanFragment fragment;

    JingXuanListCallback(GSSpecialPriceJingXuanFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetCheaperGoodsListResponseModel model) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.responseModel = model;
        // Cleared before refilling so a reload does not add the goods a second time.
        fragment.goodsList.clear();
        if (model.CheaperGoods != null && model.CheaperGoods.BargainGoodsList != null) {
            fragment.goodsList.addAll(model.CheaperGoods.BargainGoodsList);
        }
        // A null CheaperGoods, a null list or an empty list all end here.
        if (fragment.goodsList.isEmpty()) {
            fragment.loadingLayout.showEmpty();
            return;
        }
        // Reached only with a non-empty list, which means CheaperGoods is not null.
        fragment.descriptionView.setText(model.CheaperGoods.Description);
        fragment.adapter.setGoods(GSSpecialPriceAdapter.convertGoods(fragment.goodsList));
        fragment.loadingLayout.hideLoading();
    }

    @Override
    protected void onError(int errorCode, String errorDescription) {
        if (fragment.getView() != null) {
            fragment.loadingLayout.showErrorCode(errorCode);
        }
    }
}
