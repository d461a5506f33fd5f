/*
 * Title bar right-button handler that opens the map in its in-trip mode for this listener's city.
 * It passes the latitude and longitude that CTLocatManager reports at click time, along with the
 * city's mIsChina flag.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;
import com.android.ctrip.gs.ui.map.GSMapEntrance;

import gs.business.utils.CTLocatManager;
import gs.business.view.widget.GSTitleView;

class TravelMapClickListener implements GSTitleView.OnRightBtnClickListener {
    final GSHomeTravelFragment fragment;
    final GSTravelCityModel cityModel;

    TravelMapClickListener(GSHomeTravelFragment fragment, GSTravelCityModel cityModel) {
        this.fragment = fragment;
        this.cityModel = cityModel;
    }

    @Override
    public void onRightBtnClick(View view) {
        GSMapEntrance.startToMapActivityFromTravelUnderway(fragment.getActivity(), cityModel.mDistrictId, CTLocatManager.getLatitude(), CTLocatManager.getLongitude(), cityModel.mIsChina);
    }
}
