/*
 * Re-runs the activity's district-info request on each click; the listener takes no arguments from
 * the click and holds no state of its own.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final DestinationActivity activity;

    ToggleClickListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestDistrictInfo();
    }
}
