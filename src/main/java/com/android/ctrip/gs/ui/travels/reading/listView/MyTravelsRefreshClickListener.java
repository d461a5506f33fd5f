/*
 * Retry from the loading view resets the user's travel list to page 1 and reloads it; currentPage
 * is shared with the pull-up listener.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;

class MyTravelsRefreshClickListener implements View.OnClickListener {
    final GSMyTravelsListFragment fragment;

    MyTravelsRefreshClickListener(GSMyTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.currentPage = 1;
        fragment.loadTravels(fragment.currentPage);
    }
}
