/*
 * Connects the hot-themes view to the presenter. A refresh request reloads the first page, and a
 * finished load calls showPlaceholder, which in PHome only stops the refresh indicator.
 */
package com.android.ctrip.gs.ui.dest.home;

import com.android.ctrip.gs.ui.dest.home.view.GSHomeHotThemesView;

class HotThemesRefreshListener implements GSHomeHotThemesView.RefreshListener {
    final GSHomeFragmentV2.HomeViews helper;

    HotThemesRefreshListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onRefresh() {
        helper.fragment.presenter.loadFirstPage();
    }

    @Override
    public void onDataLoaded() {
        helper.fragment.presenter.showPlaceholder();
    }
}
