/*
 * Opens the food detail screen for a tapped item in the in-travel food list after logging a
 * tracking event.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.poi.detail.GSFoodDetailFragment;

import gs.business.common.GSCommonUtil;

class TravelFoodClickListener implements AdapterView.OnItemClickListener {
    private final GSHomeTravelFragment travelFragment;

    TravelFoodClickListener(GSHomeTravelFragment travelFragment) {
        this.travelFragment = travelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("Destination","地道美味","","");
        GSImageItemModel model = (GSImageItemModel) parent.getItemAtPosition(position);
        // This passes the city's district id and the item's id. The item id sits in mDistrictId,
        // where TravelCityCallback stores the food id, and cityModel must be set before the tap.
        GSFoodDetailFragment.start(travelFragment.getActivity(), travelFragment.cityModel.mDistrictId, model.getmDistrictId());
    }
}
