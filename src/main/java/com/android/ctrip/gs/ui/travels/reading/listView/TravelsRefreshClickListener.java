/*
 * Retry from the loading view sets the district list's pageIndex back to 1 and loads that page
 * again.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;

class TravelsRefreshClickListener implements View.OnClickListener {
    final GSTravelsListFragment fragment;

    TravelsRefreshClickListener(GSTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageIndex = 1;
        fragment.loadTravels(fragment.pageIndex);
    }
}
