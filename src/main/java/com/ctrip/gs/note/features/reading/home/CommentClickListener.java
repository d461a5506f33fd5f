/*
 * Opens the comment list for a note when its comment area is tapped. It passes a
 * CommentCountCallback that can change the comment count shown in this row.
 */
package com.ctrip.gs.note.features.reading.home;

import android.view.View;

import com.ctrip.gs.note.features.reading.NoteCommentListActivity;

import gs.business.model.api.model.newmodel.Result;

class CommentClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final Result note;
    final NoteListAdapter.ViewHolder holder;

    CommentClickListener(NoteListAdapter adapter, Result note, NoteListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.note = note;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The long id is narrowed to int, so only its low 32 bits reach the comment screen.
        NoteCommentListActivity.startForCallBack(adapter.activity, (int) note.Id, new CommentCountCallback(this));
    }
}
