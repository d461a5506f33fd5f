/*
 * Click handler for the more-local-guides entry that only logs the "c_more_local_guide" trace
 * action and opens nothing.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class MoreLocalGuideClickListener implements View.OnClickListener {
    final GSLocalGuideView view;

    MoreLocalGuideClickListener(GSLocalGuideView view){
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        TraceUtil.logAction("c_more_local_guide");
    }
}
