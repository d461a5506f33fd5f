/*
 * Handles a tap on one ranking tile: hands the ranking item to the owning TopStandsView's
 * listener, if set, and logs a trace with the tile's one-based position.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;
import gs.business.model.api.model.newmodel.TopRankList;

class TopRankItemClickListener implements View.OnClickListener {
    final TopStandsView view;
    final TopRankList rankItem;
    final int position;

    TopRankItemClickListener(TopStandsView view, TopRankList rankItem, int position){
        this.view = view;
        this.rankItem = rankItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(view.listener != null){
            view.listener.onClick(rankItem);
        }
        // Position 0 gives "c_top_list_01" and position 11 gives "c_top_list_012", because the
        // zero is a fixed prefix.
        TraceUtil.logAction("c_top_list_0" + String.valueOf(position + 1));
    }
}
