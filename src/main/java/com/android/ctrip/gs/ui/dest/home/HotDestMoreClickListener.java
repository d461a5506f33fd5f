/*
 * Opens the generic more-list screen for the current city's hot destinations, after logging a
 * tracking event under either the country or the destination category.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeMoreListFragment;

import gs.business.common.GSCommonUtil;
import gs.business.view.GSCommonActivity;

class HotDestMoreClickListener implements View.OnClickListener {
    final GSHomeTravelFragment fragment;
    final GSTravelCityModel cityModel;

    HotDestMoreClickListener(GSHomeTravelFragment fragment, GSTravelCityModel cityModel) {
        this.fragment = fragment;
        this.cityModel = cityModel;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isCountry) {
            GSCommonUtil.trackEventWithParams("Country_Click", "热门目的地更多", "", "");
        } else {
            GSCommonUtil.trackEventWithParams("Destination", "热门目的地更多", "", "");
        }
        // Arguments for GSHomeMoreListFragment are the district id, the title text and KEY_VALUE
        // 3, where HotelMoreClickListener passes 0 instead.
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_ID", cityModel.getmDistrictId());
        bundle.putString("KEY_NAME", "热门目的地");
        bundle.putInt("KEY_VALUE", 3);
        GSCommonActivity.start(fragment.getActivity(), GSHomeMoreListFragment.class, bundle);
    }
}
