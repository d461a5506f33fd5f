/*
 * Back-button listener of the picks page. It pops the fragment manager's back stack, and does
 * nothing while the fragment has no manager.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;

/**
 * The title bar's back button leaves the page.
 */
class JingXuanBackClickListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanFragment fragment;

    JingXuanBackClickListener(GSSpecialPriceJingXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
