/*
 * Forwards a tap on a story item to the owning view's listener with that item's data, then logs a
 * trace named by the item's one-based position.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;
import gs.business.retrofit2.models.newmodel25.CugInfo;

class CugInfoClickListener implements View.OnClickListener {
    final GSPaiPaiStoryView view;
    final CugInfo cugInfo;
    final int position;

    CugInfoClickListener(GSPaiPaiStoryView view,
                                CugInfo cugInfo,
                                int position){
        this.view = view;
        this.cugInfo = cugInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The owner's listener is read at click time and may be unset; the trace is logged either
        // way.
        if(this.view.listener != null){
            this.view.listener.onClick(cugInfo);
        }
        // Position 2 yields "c_top_list_03".
        TraceUtil.logAction("c_top_list_0" + String.valueOf(position + 1));
    }
}
