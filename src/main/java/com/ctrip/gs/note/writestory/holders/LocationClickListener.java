package com.ctrip.gs.note.writestory.holders;

import android.view.View;

/**
 * Forwards a tap on the location area to the holder's current listener; until bind sets a
 * listener, the tap is ignored.
 */
class LocationClickListener implements View.OnClickListener {
    final TextItemHolder holder;

    LocationClickListener(TextItemHolder textItemHolder) {
        this.holder = textItemHolder;
    }

    @Override
    public void onClick(View v) {
        if(this.holder.listener!=null) {
            this.holder.listener.chooseLocation();
        }
    }
}
