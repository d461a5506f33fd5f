/*
 * Passes a tap on the delete icon to NoteOperationHelper.deleteNote with the activity, row, note
 * and adapter. The adapter shows this icon only for notes whose IsOwner flag is set.
 */
package com.ctrip.gs.note.features.reading.home;

import android.view.View;

import gs.business.model.api.model.newmodel.Result;

class DeleteClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final NoteListAdapter.ViewHolder holder;
    final Result note;

    DeleteClickListener(NoteListAdapter adapter, NoteListAdapter.ViewHolder holder, Result note) {
        this.adapter = adapter;
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        NoteOperationHelper.deleteNote(adapter.activity, holder, note, adapter);
    }
}
