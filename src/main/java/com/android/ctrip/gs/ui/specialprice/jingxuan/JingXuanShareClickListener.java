package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;

/**
 * The title bar's share button shares the current picks issue.
 */
class JingXuanShareClickListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanFragment fragment;

    JingXuanShareClickListener(GSSpecialPriceJingXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share();
    }
}
