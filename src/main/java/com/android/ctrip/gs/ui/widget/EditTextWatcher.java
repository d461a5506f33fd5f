/*
 * Wraps GSEditText's optional textWatcher, forwarding each callback when one is set, and toggles
 * clearIcon after every change.
 */
package com.android.ctrip.gs.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditTextWatcher implements TextWatcher {
    final GSEditText editText;

    EditTextWatcher(GSEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.textWatcher != null) {
            editText.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText.textWatcher != null) {
            editText.textWatcher.beforeTextChanged(s, start, count, after);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear icon, and empty text, for example after deleting the last
        // character, hides it with GONE. The icon is updated before the outer watcher runs, so
        // that watcher sees the new state.
        if (s.length() > 0) {
            editText.clearIcon.setVisibility(View.VISIBLE);
        } else {
            editText.clearIcon.setVisibility(View.GONE);
        }
        if (editText.textWatcher != null) {
            editText.textWatcher.afterTextChanged(s);
        }
    }
}
