/*
 * Handles the check-all entry of TopStandsView by calling its listener's onMoreClick when one is
 * set, then logging "c_top_list_all".
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class TopStandsAllClickListener implements View.OnClickListener {
    final TopStandsView view;

    TopStandsAllClickListener(TopStandsView view){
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
