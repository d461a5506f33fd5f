/*
 * Handles the see-all pocket entry by passing a fixed position to the helper's onPositionClick,
 * then logs the "c_bag_raiders_all" trace.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class PocketBagAllClickListener implements View.OnClickListener {
    final GSPocketView view;
    final GSPocketView.PocketHelper helper;
    final int position;

    PocketBagAllClickListener(GSPocketView view, GSPocketView.PocketHelper helper, int position) {
        this.view = view;
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no helper set, only the trace is logged; the position is the one given at
        // construction.
        if (helper != null) {
            helper.onPositionClick(position);
        }
        TraceUtil.logAction("c_bag_raiders_all");
    }
}
