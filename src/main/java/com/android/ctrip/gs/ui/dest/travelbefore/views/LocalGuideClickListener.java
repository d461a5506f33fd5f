/*
 * Click handler for a local guide entry that only logs the "c_local_guide" trace action and does
 * not navigate.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class LocalGuideClickListener implements View.OnClickListener {
    final GSLocalGuideView view;

    LocalGuideClickListener(GSLocalGuideView view){
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        TraceUtil.logAction("c_local_guide");
    }
}
