/*
 * Logs the c_picture_button trace action on each click and does nothing else: no page opens and no
 * state changes.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import gs.business.common.TraceUtil;

class PictureClickListener implements View.OnClickListener {
    final DestinationActivity activity;

    PictureClickListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TraceUtil.logAction("c_picture_button");
    }
}
