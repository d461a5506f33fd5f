/*
 * Click handler for the next-stop entry; it only logs the "c_go_next" trace action and does no
 * navigation.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class NextStopClickListener implements View.OnClickListener{
    final GSNextStopView view;

    NextStopClickListener(GSNextStopView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TraceUtil.logAction("c_go_next");
    }
}
