/*
 * Pull-to-refresh handler that finishes both gestures at once with result code 0, so neither
 * spinner stays up and no data is requested.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import gs.business.view.widget.pulllayout.PullToRefreshLayout;

/**
 * Pull-down requests nothing here and ends at once.
 */
class LoadMoreRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final DestinationActivity activity;

    LoadMoreRefreshListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {
        refreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        // Load-more also ends immediately here, whereas PullDownRefreshListener fetches the rank
        // list for this gesture.
        refreshLayout.loadMoreFinish(0);
    }
}
