/*
 * Opens the travel guide for the current city through StrategyLauncher, after logging a tracking
 * event whose category and label differ between country and city pages.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;

import ctrip.android.strategy.StrategyLauncher;
import gs.business.common.GSCommonUtil;

class StrategyClickListener implements View.OnClickListener {
    final GSHomeTravelFragment fragment;
    final GSTravelCityModel cityModel;

    StrategyClickListener(GSHomeTravelFragment fragment, GSTravelCityModel cityModel) {
        this.fragment = fragment;
        this.cityModel = cityModel;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isCountry) {
            GSCommonUtil.trackEventWithParams("Country_Click", "攻略推荐", "", "");
        } else {
            GSCommonUtil.trackEventWithParams("Destination", "推荐攻略", "", "");
        }

        StrategyLauncher l = new StrategyLauncher();
        // The district id is narrowed to int by the cast and passed along with the district name.
        l.openStrategyById(fragment.getActivity(),
                (int) cityModel.getmDistrictId(),
                cityModel.getmDistrictName());
    }
}
