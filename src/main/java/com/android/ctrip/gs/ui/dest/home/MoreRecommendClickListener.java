/*
 * Opens the monthly recommended destinations list for the district in the model captured at
 * construction, recording a tracking event first.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeCityModel;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeMoreListFragment;

import gs.business.common.GSCommonUtil;
import gs.business.view.GSCommonActivity;

class MoreRecommendClickListener implements View.OnClickListener {
    final GSHomeFragment fragment;
    final GSHomeCityModel model;
    MoreRecommendClickListener(GSHomeFragment fragment, GSHomeCityModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "更多目的地推荐", "", "");
        Bundle bundle = new Bundle();
        // The district id is concatenated into a String, so it is stored with putString rather
        // than as a number; the name and value entries are constants.
        bundle.putString("KEY_DISTRICT_ID", model.mDistrictId + "");
        bundle.putString("KEY_NAME", "月度推荐目的地");
        bundle.putInt("KEY_VALUE", 1);
        GSCommonActivity.start(fragment.getActivity(), GSHomeMoreListFragment.class, bundle);
    }
}
