package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * Reaching the end of the earlier issues asks for the one before the last shown.
 */
class PastRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {

    private final GSSpecialPriceJingXuanPastFragment fragment;

    PastRefreshListener(GSSpecialPriceJingXuanPastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.versionIndex <= 1) {
            refreshView.onRefreshComplete();
            return;
        }
        fragment.versionIndex--;
        fragment.loadData();
    }
}
