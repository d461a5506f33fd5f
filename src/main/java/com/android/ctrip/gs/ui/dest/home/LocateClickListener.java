/*
 * Forwards the coins grid's locate request to the presenter, which asks CTLocatManager for a new
 * location through its DistrictInfo.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.view.GSHomeCoinsGridView;

class LocateClickListener implements GSHomeCoinsGridView.LocateListener {
    final GSHomeFragmentV2.HomeViews helper;

    LocateClickListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onLocate() {
        helper.fragment.presenter.locateCity();
    }
}
