/*
 * Retry from the loading view resets the recommended list to page 1 and requests it through the
 * fragment's loadPage.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;

class RecommendRefreshClickListener implements View.OnClickListener {
    final GSRecommendTravelsListFragment fragment;

    RecommendRefreshClickListener(GSRecommendTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.currentPage = 1;
        fragment.loadPage(fragment.currentPage);
    }
}
