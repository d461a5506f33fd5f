/*
 * Pulling up on the list calls the fragment's loadNearbyCities with its stored nearCityRequest, so
 * every pull reuses the same request object instead of building a new one.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {

    final GSHomeMoreListFragment fragment;
    PullUpRefreshListener(GSHomeMoreListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadNearbyCities(fragment.nearCityRequest);
    }
}
