/*
 * Routes clicks on the comment screen to either submitting the typed text or reloading page 1,
 * after dropping any click that CheckDoubleClick flags as a repeat.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.view.View;

import com.android.ctrip.gs.R;

import gs.business.utils.CheckDoubleClick;

class ClickHandler implements View.OnClickListener {
    ClickHandler(GSTravelsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CheckDoubleClick.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.dest_comm_submit:
                activity.submitReply();
                break;
            case R.id.partlayout:
                // Requests page 1 without changing activity.pageIndex.
                activity.loadReplies(1);
                break;
            default:
                break;
        }
    }

    private GSTravelsCommentListActivity activity;
}
