/*
 * Handles the more-sights link by logging a click and opening the POI tab screen for the
 * fragment's city with only the sight type. It passes GSFromChannel.GRID4, the same source channel
 * that the grid sight entry in HomeTravelClickListener uses.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;

import gs.business.common.GSCommonUtil;

import java.util.ArrayList;
import java.util.List;

class MoreSightClickListener implements View.OnClickListener{

    final GSHomeTravelFragment fragment;
    MoreSightClickListener(GSHomeTravelFragment travelFragment) {
        fragment = travelFragment;
    }
    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Destination", "更多景点", "", "");
        List<GSTTDPoiType> types = new ArrayList<GSTTDPoiType>();
        types.add(GSTTDPoiType.SIGHT);
        GSTTDTabFragment.startTdd(
                fragment.getActivity(),
                types,
                fragment.cityModel.mDistrictId,
                GSFromChannel.GRID4);
    }

}
