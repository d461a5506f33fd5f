/*
 * Opens the map screen for the district in the model captured at construction, passing its
 * DistrictId and IsInChina flag. A later change to the activity's data does not change where this
 * click leads.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.map.GSMapEntrance;

import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;

class MapClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final GetDistrictInfoForGsAppResponseModel model;

    MapClickListener(final DestinationActivity activity, final GetDistrictInfoForGsAppResponseModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        GSMapEntrance.startToMapActivityFromTravelBefore(activity, model.DistrictId, model.IsInChina);
    }
}
