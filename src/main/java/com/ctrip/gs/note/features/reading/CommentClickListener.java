/*
 * Routes comment-screen taps by view id: the part layout reloads comments with argument 1 and the
 * submit button submits, while double clicks and other ids do nothing.
 */
package com.ctrip.gs.note.features.reading;

import android.view.View;

import com.ctrip.gs.note.R;

import gs.business.utils.CheckDoubleClick;

class CommentClickListener implements View.OnClickListener {
    final NoteCommentListActivity activity;

    CommentClickListener(NoteCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            if (v.getId() == R.id.partlayout) {
                activity.loadComments(1);
            } else if (v.getId() == R.id.dest_comm_submit) {
                activity.doSubmit();
            }
        }
    }
}
