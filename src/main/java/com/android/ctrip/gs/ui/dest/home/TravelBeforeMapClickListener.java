/*
 * Title bar right-button handler that opens the map in its pre-trip mode for the fragment's
 * homeModel district, passing that model's mIsChina flag.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.map.GSMapEntrance;

import gs.business.view.widget.GSTitleView;

class TravelBeforeMapClickListener implements GSTitleView.OnRightBtnClickListener {
    final GSHomeTravelFragment fragment;

    TravelBeforeMapClickListener(GSHomeTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightBtnClick(View viewClicked) {
        GSMapEntrance.startToMapActivityFromTravelBefore(fragment.getActivity(), fragment.homeModel.mDistrictId, fragment.homeModel.mIsChina);
    }
}
