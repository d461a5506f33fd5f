/*
 * Pulling up at the end of the user's travel list advances the fragment's shared currentPage and
 * loads that page.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class MyTravelsPullUpListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final GSMyTravelsListFragment fragment;

    MyTravelsPullUpListener(GSMyTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Raised before the request so the load asks for the next page; page 1 becomes 2.
        fragment.currentPage++;

        fragment.loadTravels(fragment.currentPage);
    }
}
