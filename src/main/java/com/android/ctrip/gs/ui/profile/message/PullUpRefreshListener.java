/*
 * Loads the next detail page when the user pulls up at the end of the list.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final MessageDetailView detailView;
    PullUpRefreshListener(MessageDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex is raised before the call and scaled into a start index, so the second pull
        // sends 2 * 10 = 20 along with the current endTime.
        detailView.pageIndex = detailView.pageIndex + 1;
        detailView.presenter.loadDetailMessages(detailView.msgServiceId, detailView.pageIndex * MessageDetailView.pageSize, MessageDetailView.pageSize, detailView.endTime);
    }
}
