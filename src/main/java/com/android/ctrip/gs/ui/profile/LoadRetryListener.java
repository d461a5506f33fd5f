/*
 * Reloads the child list when the loading view's retry is tapped, continuing from the rows already
 * loaded.
 */
package com.android.ctrip.gs.ui.profile;

import android.view.View;

class LoadRetryListener implements View.OnClickListener {

    final GSGuanZhuFenSiFollowChildFragment fragment;

    LoadRetryListener(
            GSGuanZhuFenSiFollowChildFragment childFragment) {
        fragment = childFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
