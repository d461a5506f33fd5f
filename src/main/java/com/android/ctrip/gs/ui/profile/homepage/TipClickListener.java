/*
 * Opens a fixed help web page in GSWebFragment on the fragment's stored activity when the owner
 * taps the tip.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

class TipClickListener implements View.OnClickListener {
    final MyTravelsNote note;

    TipClickListener(MyTravelsNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start(note.activity, "http://notes.example/travels/shanghai2/3419515.html", null);
    }
}
