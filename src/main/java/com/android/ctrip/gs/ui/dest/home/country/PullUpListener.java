/*
 * Pull-up handler that moves the list fragment to the next page and reloads, so pageIndex counts
 * pages already requested.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final GSCountryHighLightListFragment fragment;

    PullUpListener(GSCountryHighLightListFragment f) {
        fragment = f;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // The increment comes before loadData so that the request uses the new page number.
        fragment.pageIndex++;
        fragment.loadData();
    }
}
