/*
 * Wraps another click listener so that each tap runs it first and then logs a fixed
 * schedule-editor trace.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class DecisionPocketClickListener implements View.OnClickListener {
    final GSDecisionAndPocketView view;
    final View.OnClickListener listener;

    DecisionPocketClickListener(GSDecisionAndPocketView view, View.OnClickListener listener){
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The wrapped listener is called without a null check, so it must be supplied; if it
        // throws, no trace is logged.
        listener.onClick(view);
        TraceUtil.logAction("c_schedule_editor");
    }
}
