package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.view.GSHomeTravelView;

class TravelRefreshListener implements GSHomeTravelView.RefreshListener {
    final GSHomeFragmentV2.HomeViews helper;

    TravelRefreshListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onRefresh() {
        // Refreshing the travel view reloads the icon targets, not the today-best travel.
        helper.fragment.presenter.loadIconTargets();
    }
}
