package com.android.ctrip.gs.ui.travels.reading.listView;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class RecommendPullUpListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final GSRecommendTravelsListFragment fragment;

    RecommendPullUpListener(GSRecommendTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The page is advanced before the request; RecommendListCallback rolls it back if the load fails.
        fragment.currentPage++;

        fragment.loadPage(fragment.currentPage);
    }
}
