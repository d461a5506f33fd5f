/*
 * Pops the fragment back stack when the back button of the past-issues page is tapped.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;

/**
 * The title bar's back button leaves the page.
 */
class PastBackClickListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanPastFragment fragment;

    PastBackClickListener(GSSpecialPriceJingXuanPastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no manager, so the tap then does nothing.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
