/*
 * Resets the paging counter to 1 before calling loadNotes, so later pages count up from the first.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

/**点击后从第一页重新加载拍拍*/
class NoteTypeClickListener implements View.OnClickListener{
    final MyPaiPaiNote note;

    NoteTypeClickListener(MyPaiPaiNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.currentPage = 1;
        note.loadNotes(note.currentPage);
    }
}
