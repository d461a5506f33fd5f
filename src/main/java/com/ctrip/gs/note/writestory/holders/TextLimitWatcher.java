package com.ctrip.gs.note.writestory.holders;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import gs.business.utils.GSToastHelper;

/**
 * Caps the text row's field at 30 characters and shows the clear view only while the field is
 * empty. It reads the holder's field rather than the passed sequence.
 */
class TextLimitWatcher implements TextWatcher {
    final TextItemHolder holder;

    TextLimitWatcher(TextItemHolder textItemHolder) {
        this.holder = textItemHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = this.holder.editText.getText();
        int len = editable.length();
        // Cut the text back to 30 characters and keep the cursor inside it
        if(len > 30) {
            GSToastHelper.showToastCenter("超过30个字符啦");
            // The cursor position is read before setText, because setText replaces the content. If
            // 5 characters are pasted into 28 with the cursor ending at 33, the text is cut to 30
            // and the cursor is set to 30; a cursor at 10 stays at 10. setText calls this watcher
            // again with length 30, so the cut happens only once.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 30);
            this.holder.editText.setText(newStr);
            editable = this.holder.editText.getText();
            int newLen = editable.length();
            if(selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear view is visible for empty text and hidden otherwise.
        if (TextUtils.isEmpty(s)) {
            this.holder.clearView.setVisibility(View.VISIBLE);
        } else {
            this.holder.clearView.setVisibility(View.GONE);
        }
    }
}
