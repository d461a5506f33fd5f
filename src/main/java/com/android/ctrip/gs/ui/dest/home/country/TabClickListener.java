/*
 * Tab click handler that resets the list fragment's paging to its first page index and reloads, so
 * the list starts over from the first page.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final GSCountryHighLightListFragment fragment;

    TabClickListener(GSCountryHighLightListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.pageIndex = fragment.firstPageIndex;
        fragment.loadData();
    }
}
