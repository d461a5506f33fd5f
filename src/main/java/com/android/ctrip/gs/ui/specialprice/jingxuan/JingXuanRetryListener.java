package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;

/**
 * The loading view's retry button asks for the picks again.
 */
class JingXuanRetryListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanFragment fragment;

    JingXuanRetryListener(GSSpecialPriceJingXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.showLoading();
        fragment.loadData();
    }
}
