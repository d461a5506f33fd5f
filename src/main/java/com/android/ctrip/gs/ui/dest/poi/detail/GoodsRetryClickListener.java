/*
 * Retry button handler for the goods detail fragment that restarts its data load on each click.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {
    final GSGoodsDetailFragment fragment;

    GoodsRetryClickListener(GSGoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
