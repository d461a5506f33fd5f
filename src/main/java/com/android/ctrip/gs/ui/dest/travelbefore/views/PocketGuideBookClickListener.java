/*
 * Guide-book entry handler that calls the pocket helper's onMoreClick when a helper exists and
 * then logs "c_guide_book".
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class PocketGuideBookClickListener implements View.OnClickListener {
    final GSPocketView view;
    final GSPocketView.PocketHelper helper;

    PocketGuideBookClickListener(GSPocketView view, GSPocketView.PocketHelper helper) {
        this.view = view;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The trace is logged even when the helper is null, so every tap is counted.
        if (helper != null) {
            helper.onMoreClick();
        }
        TraceUtil.logAction("c_guide_book");
    }
}
