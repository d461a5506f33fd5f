package com.android.ctrip.gs.ui.specialprice.discounts;

import android.view.View;

/**
 * The loading view's retry button asks for the destination's bargains again.
 */
class LoadingRetryListener implements View.OnClickListener {

    private final GSDiscountsFragment fragment;

    LoadingRetryListener(GSDiscountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
