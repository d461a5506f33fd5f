/*
 * Handles the more-food link by logging a click and opening the POI tab screen for the fragment's
 * city with the restaurant and food types. It reports GSFromChannel.TravelHome as the source,
 * while the grid food entry in HomeTravelClickListener passes GRID4 with the same types.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;

import gs.business.common.GSCommonUtil;

import java.util.ArrayList;
import java.util.List;

class MoreFoodClickListener implements View.OnClickListener{

    final GSHomeTravelFragment fragment;
    MoreFoodClickListener(GSHomeTravelFragment travelFragment){
        fragment = travelFragment;
    }
    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Destination", "更多美味", "", "");
        List<GSTTDPoiType> types = new ArrayList<GSTTDPoiType>();
        types.add(GSTTDPoiType.RESTAURANT);
        types.add(GSTTDPoiType.FOOD);
        GSTTDTabFragment.startTdd(
                fragment.getActivity(),
                types,
                fragment.cityModel.mDistrictId,
                GSFromChannel.TravelHome);
    }

}
