/*
 * Handles the travel view's refresh request by having the presenter request today's best travel
 * story again.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.view.GSHomeTravelView;

class TravelRefreshListener implements GSHomeTravelView.RefreshListener {
    final GSHomeFragmentV2.HomeViews helper;

    TravelRefreshListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onRefresh() {
        helper.fragment.presenter.loadTodayBest();
    }
}
