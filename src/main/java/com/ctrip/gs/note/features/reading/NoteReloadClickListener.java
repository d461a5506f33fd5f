/*
 * On click, asks the detail activity's presenter to load the same note again by the activity's
 * current noteId.
 */
package com.ctrip.gs.note.features.reading;

import android.view.View;

class NoteReloadClickListener implements View.OnClickListener {
    final NoteDetailActivity activity;

    NoteReloadClickListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noteDetailPresenterCompl.loadNoteDetail(activity.noteId);
    }
}
