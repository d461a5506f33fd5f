/*
 * Appends each earlier-issue answer to the past fragment's list and rebuilds the adapter's rows
 * from the whole list, so issues stack in load order. The loaded issue's version becomes the
 * fragment's index, and the next pull-up counts down from it.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;

/**
 * Appends one earlier issue under its pinned heading.
 */
class PastListCallback extends GSApiCallback<GetCheaperGoodsListResponseModel> {

    private final GSSpecialPriceJingXuanPastFragment fragment;

    PastListCallback(GSSpecialPriceJingXuanPastFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetCheaperGoodsListResponseModel model) {
        // The view is gone once the fragment is destroyed, so a late answer is dropped.
        if (fragment.getView() == null) {
            return;
        }
        fragment.listView.onRefreshComplete();
        if (model.CheaperGoods != null) {
            fragment.versionIndex = model.CheaperGoods.Version;
        }
        fragment.pastList.add(model);
        fragment.adapter.setItems(GSSpecialPriceJingXuanPastAdapter.buildItems(fragment.pastList));
        if (fragment.adapter.getCount() == 0) {
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.hideLoading();
        }
    }

    @Override
    protected void onError(int errorCode, String errorDescription) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.listView.onRefreshComplete();
        // Only a failed first load replaces the page with the error view; later failures keep the
        // issues already shown.
        if (fragment.pastList.isEmpty()) {
            fragment.loadingLayout.showErrorCode(errorCode);
        } else {
            // a failed pull-up: the next one asks for the same issue again
            fragment.versionIndex++;
        }
    }
}
