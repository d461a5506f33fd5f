/*
 * Opens the destination screen for the fragment's current city after logging a tracking event.
 * cityModel must be set before the click, and its district id is narrowed to int.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;

class MyDestinationClickListener implements View.OnClickListener {
    private final GSHomeFragment fragment;

    MyDestinationClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "我在目的地", "", "");
        DestinationActivity.start(fragment.getActivity(), (int) fragment.cityModel.mDistrictId);
    }
}
