/*
 * Caps the fragment's editor at 4000 characters. After each change it checks the EditText's text;
 * when the text is longer it shows a toast, keeps the first 4000 characters and puts the cursor
 * back as near as possible to where it was.
 */
package com.ctrip.gs.note.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

class LengthLimitWatcher implements TextWatcher {

    final GSStoryTextFragment fragment;

    LengthLimitWatcher(GSStoryTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        final Editable text = fragment.editText.getText();

        if (text.length() > 4000) {
            Toast.makeText(fragment.getActivity(), "单篇正文限制4000字以内", Toast.LENGTH_SHORT).show();

            int idx = Selection.getSelectionEnd(text);
            final String val = text.toString();
            // setText calls this watcher again, but the text is then exactly 4000 long, so the
            // check does not fire a second time.
            fragment.editText.setText(val.substring(0, 4000));

            Editable newText = fragment.editText.getText();

            // Clamps the old cursor: a paste that ends at 4010 puts the cursor at 4000, while a
            // cursor at 10 stays at 10.
            int newIndex = idx > newText.length() ? newText.length() : idx;
            Selection.setSelection(newText, newIndex);
        }
    }
}
