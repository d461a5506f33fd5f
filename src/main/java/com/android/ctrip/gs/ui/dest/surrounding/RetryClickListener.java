/*
 * Refresh handler for the loading layout that calls loadData to show the loading view and resend
 * the district request.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GSHotSurroundingListFragment fragment;

    RetryClickListener(GSHotSurroundingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
