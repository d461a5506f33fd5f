/*
 * On tap, calls onMoreClick on the owning story view's listener when one is set, and logs the
 * "c_top_list_all" trace in every case.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class PaiPaiTopListAllAltClickListener implements View.OnClickListener {
    final GSPaiPaiStoryView view;

    PaiPaiTopListAllAltClickListener(GSPaiPaiStoryView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.listener != null){
            view.listener.onMoreClick();
        }
        TraceUtil.logAction("c_top_list_all");
    }
}
