package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;

/**
 * The loading view's retry button asks for the subscriptions again.
 */
class GSMySubscribeRetryListener implements View.OnClickListener {

    private final GSMySubscribeFragment fragment;

    GSMySubscribeRetryListener(GSMySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSubscribes();
    }
}
