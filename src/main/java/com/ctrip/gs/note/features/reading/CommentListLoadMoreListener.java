/*
 * Loads the next comment page on pull-up. PAGE_INDEX is incremented before the call, so from 1 the
 * first pull-up requests page 2 and the field keeps that value.
 */
package com.ctrip.gs.note.features.reading;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

class CommentListLoadMoreListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    final NoteCommentListActivity activity;

    CommentListLoadMoreListener(NoteCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(++activity.PAGE_INDEX);
    }
}
