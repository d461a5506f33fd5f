/*
 * Restores the defaults on click: index 3 and its preset address, which updateViews then shows.
 * Nothing is saved until the title button is pressed.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.view.View;

class ResetDefaultClickListener implements View.OnClickListener {
    final GSDebugActivity activity;

    ResetDefaultClickListener(GSDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.envIndex = 3;
        activity.address = "https://m.app.example/restapi/soa2/";
        activity.updateViews();
    }
}
