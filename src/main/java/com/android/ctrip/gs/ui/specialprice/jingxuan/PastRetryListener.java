package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;

/**
 * The loading view's retry button asks for the picks again.
 */
class PastRetryListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanPastFragment fragment;

    PastRetryListener(GSSpecialPriceJingXuanPastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.showLoading();
        fragment.loadData();
    }
}
