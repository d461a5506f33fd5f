/*
 * Opens the world destination list from the home fragment, recording a tracking event first.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.citylist.GSWorldFragment;

import gs.business.common.GSCommonUtil;
import gs.business.utils.CheckDoubleClick;

class DestinationListClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;
    DestinationListClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps that CheckDoubleClick reports as repeats are dropped, so they produce neither a
        // second event nor a second list screen.
        if (!CheckDoubleClick.isDoubleClick()) {
            GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "目的地列表", "", "");
            GSWorldFragment.startWorldFragment(fragment);
        }
    }
}
