/*
 * Reloads from the first page when the loading layout's refresh is tapped, resetting pageIndex to
 * 1 first so the next pull-up requests page 2.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(GSTravelsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageIndex = 1;
        activity.loadReplies(activity.pageIndex);
    }

    final private GSTravelsCommentListActivity activity;
}
