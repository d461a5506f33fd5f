/*
 * Opens the more-list screen for the city's local hotels, passing the hotel list itself rather
 * than an id to look it up.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;
import com.android.ctrip.gs.ui.dest.home.view.GSHomeMoreListFragment;

import gs.business.common.GSCommonUtil;
import gs.business.view.GSCommonActivity;

class HotelMoreClickListener implements View.OnClickListener {
    final GSHomeTravelFragment fragment;
    final GSTravelCityModel cityModel;

    HotelMoreClickListener(GSHomeTravelFragment fragment, GSTravelCityModel cityModel) {
        this.fragment = fragment;
        this.cityModel = cityModel;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("Destination", "更多口碑酒店", "", "");
        // The list is stored as a Serializable, so getLocalHotels must return a serializable list.
        // KEY_IS_GLOBAL takes mIsChina from the fragment's cityModel, and KEY_VALUE is 0 where the
        // hot-destination list uses 3.
        Bundle bundle = new Bundle();
        bundle.putSerializable("LIST", cityModel.getLocalHotels());
        bundle.putBoolean("KEY_IS_GLOBAL", fragment.cityModel.mIsChina);
        bundle.putString("KEY_NAME", "口碑酒店");
        bundle.putInt("KEY_VALUE", 0);
        GSCommonActivity.start(fragment.getActivity(), GSHomeMoreListFragment.class, bundle);
    }
}
