/*
 * Keeps the comment form's stored text and its counter in step with the edit field, acting only
 * after each change.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
    final GSCommentAddFragment fragment;

    CommentTextWatcher(GSCommentAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing whitespace is trimmed and every ASCII space is removed. For
        // example, " a b " is stored as "ab" and passed to updateCountText with a red %1$d
        // template.
        final String str = s.toString().trim().replace(" ", "");
        fragment.commentContent = str;
        fragment.updateCountText(str, "<font color='red'>%1$d</font>");
    }
}
