/*
 * Loads the next page when the list is pulled up, except for FOOD, whose callback loads a single
 * batch and shows no-more-data.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    private final GSTTDListFragment listFragment;

    PullUpRefreshListener(GSTTDListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        if (listFragment.poiType != GSTTDPoiType.FOOD) {
            // pageIndex is advanced before loadData so the request asks for the next page. The map
            // is hidden until a list callback calls onMapShown again.
            listFragment.pageParameter.pageIndex++;
            listFragment.loadData();

            GSTTDListFragment.mapCallback.onMapHidden();
        }
    }
}
