/*
 * Opens the recommended travels list through the default EventBus after logging a tracking event.
 * It passes the fragment's activity and null as the extra argument.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.travels.reading.listView.GSRecommendTravelsListFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.eventbus.EventBus;

class TravelsEntryClickListener implements View.OnClickListener {
    private final GSHomeFragment fragment;

    TravelsEntryClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "看看别人怎么玩", "", "");
        EventBus.getDefault().StartFragment(GSRecommendTravelsListFragment.class, fragment.getActivity(), null);
    }
}
