/*
 * Click listener that asks GSTravelsDetailFragmentActivity to run loadData again, with no check of
 * the clicked view or of double clicks.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.view.View;

class DetailActivityClickListener implements View.OnClickListener {

    final GSTravelsDetailFragmentActivity activity;

    DetailActivityClickListener(GSTravelsDetailFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
