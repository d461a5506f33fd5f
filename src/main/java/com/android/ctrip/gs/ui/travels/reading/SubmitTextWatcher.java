/*
 * Keeps the submit button's enabled state and colour in step with the input by calling
 * updateSubmitButton after every change. This includes AddReplyCallback clearing the text, which
 * disables the button again. The other two callbacks do nothing.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class SubmitTextWatcher implements TextWatcher {
    final private GSTravelsCommentListActivity activity;
    final private TextView view;

    SubmitTextWatcher(GSTravelsCommentListActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton(view);
    }
}
