/*
 * Handles pull-to-refresh on the home screen. When the presenter's city is ready, it reloads the
 * first page; otherwise it posts a DelayedRefreshTask for one second later. In both cases it also
 * stops the refresh indicator at once.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Handler;
import android.util.Log;

import gs.business.view.widget.pulllayout.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final GSHomeFragmentV2.HomeViews helper;

    PullRefreshListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.d("xxx", "xxxx");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (!helper.fragment.presenter.cityReady) {
            // The no-argument Handler is bound to the calling thread's Looper.
            new Handler().postDelayed(new DelayedRefreshTask(this), 1000);
        } else {
            helper.fragment.presenter.loadFirstPage();
        }
        helper.fragment.stopRefresh();
        Log.d("xxx", "xxxxxxx");
    }
}
