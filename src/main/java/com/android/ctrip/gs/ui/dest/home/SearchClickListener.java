/*
 * Opens the search screen from the home fragment after recording the search tap under the home
 * click event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.search.GSSearchFragment;

import gs.business.common.GSCommonUtil;

class SearchClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;
    SearchClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "搜索", "", "");
        GSSearchFragment.startSearch(fragment.getActivity());
    }
}
