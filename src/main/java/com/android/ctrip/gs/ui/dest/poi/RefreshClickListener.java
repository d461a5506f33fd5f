/*
 * Reloads the list from the first page on click, so the result callback clears existing rows
 * before adding new ones; isRefreshing is left as it is.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    private final GSTTDListFragment listFragment;

    RefreshClickListener(GSTTDListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        listFragment.pageParameter.pageIndex = 1;
        listFragment.loadData();
    }
}
