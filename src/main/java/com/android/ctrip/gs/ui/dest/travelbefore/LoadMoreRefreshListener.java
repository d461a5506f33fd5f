package com.android.ctrip.gs.ui.dest.travelbefore;

import gs.business.view.widget.pulllayout.PullToRefreshLayout;

/**
 * Pull-down does nothing here.
 */
class LoadMoreRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final DestinationActivity activity;

    LoadMoreRefreshListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        // Load-more ends at once with code 0 and issues no request.
        refreshLayout.loadMoreFinish(0);
    }
}
