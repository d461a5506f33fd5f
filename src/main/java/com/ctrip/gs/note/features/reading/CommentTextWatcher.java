/*
 * Re-runs checkEdit on the submit view after every edit of the comment box. This way the button's
 * enabled state and color follow whether the trimmed text is empty. The other two callbacks do
 * nothing.
 */
package com.ctrip.gs.note.features.reading;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class CommentTextWatcher implements TextWatcher {
    final NoteCommentListActivity activity;
    final TextView submitView;

    CommentTextWatcher(NoteCommentListActivity activity, TextView submitView) {
        this.activity = activity;
        this.submitView = submitView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.checkEdit(submitView);
    }
}
