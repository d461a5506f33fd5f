/*
 * Opens the search screen from the V2 home fragment and records the tap twice: once as a simple
 * search event and once under the shared home click event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.search.GSSearchFragment;

import gs.business.common.GSCommonUtil;

class SearchV2ClickListener implements View.OnClickListener {
  final GSHomeFragmentV2 fragment;
  SearchV2ClickListener(GSHomeFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    GSCommonUtil.trackEventSimple("c_search");
    GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "搜索", "", "");
    GSSearchFragment.startSearch(fragment.getActivity());
  }
}
