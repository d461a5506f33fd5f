package com.ctrip.gs.note.writestory.holders;

import android.view.View;

/**
 * Forwards a tap on the tags area to the holder's listener together with the bound model, and is
 * ignored until bind sets a listener.
 */
class TagsClickListener implements View.OnClickListener {
    final TextItemHolder holder;

    TagsClickListener(TextItemHolder textItemHolder) {
        this.holder = textItemHolder;
    }

    @Override
    public void onClick(View v) {
        if(this.holder.listener!=null) {
            this.holder.listener.chooseTag(this.holder.model);
        }
    }
}
