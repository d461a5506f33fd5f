package com.ctrip.gs.note;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Turns the text editor's save button on while the field holds text and off while it is empty.
 */
class TextChangeWatcher implements TextWatcher {
    final GSStoryTextFragment fragment;

    TextChangeWatcher(GSStoryTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSaveButton(s.length());
    }
}
