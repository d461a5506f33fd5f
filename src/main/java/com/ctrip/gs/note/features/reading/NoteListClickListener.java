/*
 * Opens the "GSApps/NoteList" route through BusinessBus from a comment-list row, passing the
 * adapter's activity and an empty Bundle.
 */
package com.ctrip.gs.note.features.reading;

import android.os.Bundle;
import android.view.View;

import gs.business.common.bus.BusinessBus;

class NoteListClickListener implements View.OnClickListener {
    final NoteCommentListActivity.CommentAdapter parent;

    NoteListClickListener(NoteCommentListActivity.CommentAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        BusinessBus.call(parent.activity, "GSApps/NoteList", new Bundle());
    }
}
