/*
 * Sends every click on the view to the owning DestinationActivity as a new district-detail
 * request; the class holds no other state.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
    final DestinationActivity activity;

    ActivityBackClickListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestDistrictDetail();
    }
}
