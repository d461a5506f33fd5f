package com.android.ctrip.gs.ui.dest.travelbefore;

import gs.business.view.widget.pulllayout.PullToRefreshLayout;

/**
 * Pull-down does nothing; the load-more gesture requests the rank list instead. Its loading state
 * is not ended here.
 */
class PullDownRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final DestinationActivity activity;

    PullDownRefreshListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        activity.requestRankList();
    }
}
