/*
 * Watches the tag input for Delete key releases and asks the tag screen to drop its last chosen
 * tag. Returning false leaves the key for the input to handle as usual.
 */
package com.ctrip.gs.note.writestory.tags;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final TagChooseActivity activity;

    SearchKeyListener(TagChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_UP)) {
            activity.removeLastTag();
        }
        return false;
    }
}
