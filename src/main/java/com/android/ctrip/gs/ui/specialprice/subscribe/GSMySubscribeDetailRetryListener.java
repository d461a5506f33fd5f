package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;

/**
 * The loading view's retry button asks for the subscription's goods again.
 */
class GSMySubscribeDetailRetryListener implements View.OnClickListener {

    private final GSMySubscribeDetailFragment fragment;

    GSMySubscribeDetailRetryListener(GSMySubscribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
