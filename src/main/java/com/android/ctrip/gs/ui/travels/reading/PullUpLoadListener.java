/*
 * Loads the next page of comments when the list is pulled up.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class PullUpLoadListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {

    PullUpLoadListener(GSTravelsCommentListActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pre-increment stores the new page before the request, so after page 1 the first pull
        // asks for page 2.
        activity.loadReplies(++activity.pageIndex);
    }

    private GSTravelsCommentListActivity activity;
}
