package com.android.ctrip.gs.ui.dest.travelbefore;

import gs.business.view.widget.pulllayout.PullToRefreshLayout;

/**
 * Pull-down requests nothing and ends at once; the load-more gesture requests the rank list
 * instead. Its loading state is not ended here.
 */
class PullDownRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final DestinationActivity activity;

    PullDownRefreshListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {
        refreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        activity.requestRankList();
    }
}
