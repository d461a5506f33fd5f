/*
 * Opens the earlier-issues page, starting one issue below the issue the picks fragment has loaded.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;

/**
 * The footer's link opens the earlier issues, starting before the one shown.
 */
class JingXuanPastClickListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanFragment fragment;

    JingXuanPastClickListener(GSSpecialPriceJingXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getFragmentManager() == null) {
            return;
        }
        // Version falls back to 0 before any response arrives, giving -1; with issue 12 loaded the
        // past page starts at 11.
        long version = fragment.responseModel != null && fragment.responseModel.CheaperGoods != null
                ? fragment.responseModel.CheaperGoods.Version : 0;
        GSSpecialPriceJingXuanPastFragment.show(fragment.getFragmentManager(), version - 1);
    }
}
