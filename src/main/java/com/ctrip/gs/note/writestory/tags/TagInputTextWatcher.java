package com.ctrip.gs.note.writestory.tags;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks for tag hints on every change of the tag input: typed text searches, an empty field shows
 * the recommended tags again.
 */
class TagInputTextWatcher implements TextWatcher {
    final TagChooseActivity activity;

    TagInputTextWatcher(TagChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.requestTagHints(s.toString().trim());
    }
}
