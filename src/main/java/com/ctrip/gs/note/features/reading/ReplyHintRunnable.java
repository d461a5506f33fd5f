package com.ctrip.gs.note.features.reading;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * After a comment is tapped for a reply: puts the cursor into the reply box and opens the keyboard.
 */
class ReplyHintRunnable implements Runnable {
    final ReplyClickListener listener;

    ReplyHintRunnable(ReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NoteCommentListActivity activity = listener.parent.activity;
        activity.mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
