/*
 * Row click handler for the pocket adapter: it passes the row's pocket item to the helper and logs
 * a trace named by the one-based row position.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.view.View;

import gs.business.common.TraceUtil;

class PocketItemClickListener implements View.OnClickListener {
    final PocketAdapter adapter;
    final int position;

    PocketItemClickListener(PocketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.helper != null) {
            adapter.helper.onItemClick(adapter.getPocket(position));
        }
        // Row 0 logs "c_bag_raiders_01"; rows bound by the adapter, capped at six, log up to
        // "c_bag_raiders_06".
        TraceUtil.logAction("c_bag_raiders_0" + String.valueOf(position + 1));
    }
}
