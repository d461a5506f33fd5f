/*
 * Reloads the message center's home list when the user pulls down. It passes typePullRefresh, so
 * the presenter does not show the full loading view.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnPullDownRefreshListener<ListView> {
    final MessageCenterView centerView;

    PullDownRefreshListener(MessageCenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        centerView.presenter.loadHomeMessages(MessageCenterView.typePullRefresh);
    }
}
