/*
 * Opens the scenery main screen for the today's most beautiful scenery entry, recording a tracking
 * event first.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.scenery.GSSceneryMainFragment;

import gs.business.common.GSCommonUtil;

class TodayScenicClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;

    TodayScenicClickListener(GSHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "今日发现最美景", "", "");
        GSSceneryMainFragment.launch(fragment.getActivity());
    }
}
