/*
 * Opens the destination page for a recently browsed item, identified by the integer tag set on the
 * clicked view.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;

class RecentBrowseClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;
    RecentBrowseClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "最近浏览", "", "");
        // The tag is cast to Integer, so a tag of any other type throws ClassCastException.
        DestinationActivity.start(fragment.getActivity(), (Integer) view.getTag());
    }
}
