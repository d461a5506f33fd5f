/*
 * Resets the search screen when tapped. It logs a tracking event, empties the input, clears the
 * stored keyword, hides the clear button and then asks the fragment to show the search history
 * again.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.view.View;

import gs.business.common.GSCommonUtil;

class ClearHistoryClickListener implements View.OnClickListener {

    final GSSearchFragment searchFragment;

    ClearHistoryClickListener(GSSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("c_gs_deletehistory");
        searchFragment.searchInput.setText("");
        searchFragment.keyword = "";
        searchFragment.clearButton.setVisibility(View.GONE);
        searchFragment.showHistory();
    }
}
