/*
 * Handles the special-goods detail reply. It hides loading, hands the model to the fragment for
 * display and fills the shop list adapter. It then wires shop item clicks and the title share
 * button to listeners that read this callback's fragment and the result.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSpecialGoodsResponseModel;

/**
 * 特产品详情的API返回结果的处理
 */
class GoodsDetailApiCallback extends GSApiCallback<GetSpecialGoodsResponseModel> {
    GSGoodsDetailFragment goodsDetailFragment;

    GoodsDetailApiCallback(GSGoodsDetailFragment goodsDetailFragment, Context context) {
        super(context);
        this.goodsDetailFragment = goodsDetailFragment;
    }

    @Override
    protected void onSuccess(GetSpecialGoodsResponseModel result) {
        if (result != null) {
            goodsDetailFragment.loadingLayout.hideLoadingView();
            goodsDetailFragment.showGoodsDetail(result);
            // With no shops the stores caption is hidden, but the empty list is still passed to
            // the adapter.
            if (result.GoodsDetail.ShopList.size() == 0) {
                goodsDetailFragment.storesText.setVisibility(View.GONE);
            }
            goodsDetailFragment.adapter.addAll(GSTTDSevice.toShopModels(result.GoodsDetail.ShopList));
            goodsDetailFragment.listView.setOnItemClickListener(new ShopItemClickListener(this));
            goodsDetailFragment.titleView.setOnRightBtnClickListener(new GoodsShareClickListener(this, result));
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        // Errors only switch to the exception view; the adapter and the listeners stay as they
        // were.
        goodsDetailFragment.loadingLayout.showExceptionView();
    }
}
