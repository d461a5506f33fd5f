package com.ctrip.gs.note.writestory.holders;

import android.view.View;

/**
 * Asks the holder's current listener to hide menus when the text field gains focus. The listener
 * is read at event time, so the handler follows rebinds.
 */
class ItemFocusListener implements View.OnFocusChangeListener {
    final TextItemHolder holder;

    ItemFocusListener(TextItemHolder textItemHolder) {
        this.holder = textItemHolder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus && this.holder.listener != null) {
            this.holder.listener.hideMenus();
        }
    }
}
