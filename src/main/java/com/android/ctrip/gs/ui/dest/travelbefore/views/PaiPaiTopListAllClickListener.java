/*
 * Tapping the see-all entry calls onMoreClick on the story view's listener when it is set, then
 * logs "c_top_list_all".
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class PaiPaiTopListAllClickListener implements View.OnClickListener {
    final GSPaiPaiStoryView view;

    PaiPaiTopListAllClickListener(GSPaiPaiStoryView view){
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the view at click time.
        if(this.view.listener != null){
            this.view.listener.onMoreClick();
        }
        TraceUtil.logAction("c_top_list_all");
    }
}
