/*
 * A retry resets publishPage to 1 and reloads, which brings the loading mask back.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MyTravelsNote note;

    RetryClickListener(MyTravelsNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.loadTravels(note.publishPage = 1);
    }
}
