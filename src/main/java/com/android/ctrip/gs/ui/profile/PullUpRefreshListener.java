/*
 * Requests the next page when the user pulls up at the end of the list, by calling the child
 * fragment's loadData, which starts after the rows already held.
 */
package com.android.ctrip.gs.ui.profile;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {

    final GSGuanZhuFenSiFollowChildFragment fragment;

    PullUpRefreshListener(
            GSGuanZhuFenSiFollowChildFragment childFragment) {
        fragment = childFragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
