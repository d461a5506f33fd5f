package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;

/**
 * "Add a subscription" opens the subscribe page with nothing chosen.
 */
class GSMySubscribeAddClickListener implements View.OnClickListener {

    private final GSMySubscribeFragment fragment;

    GSMySubscribeAddClickListener(GSMySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSpecialPriceSub();
    }
}
