/*
 * Asks for the next travel page when the user pulls up the list. It raises the fragment's
 * pageIndex before the request, and TravelsListCallback lowers it again if that page fails.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * 游记列表,上拉监听
 */
class TravelsPullUpListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {

    final GSTravelsListFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment
     */
    TravelsPullUpListener(GSTravelsListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadTravels(++fragment.pageIndex);
    }
}
