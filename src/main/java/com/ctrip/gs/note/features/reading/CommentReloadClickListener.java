/*
 * Retry handler that resets PAGE_INDEX to 1 and reloads the first page, which also makes
 * loadComments show the loading view.
 */
package com.ctrip.gs.note.features.reading;

import android.view.View;

class CommentReloadClickListener implements View.OnClickListener {
    final NoteCommentListActivity activity;

    CommentReloadClickListener(NoteCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadComments(activity.PAGE_INDEX = 1);
    }
}
