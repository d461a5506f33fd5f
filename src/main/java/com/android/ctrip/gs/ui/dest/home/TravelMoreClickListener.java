/*
 * Opens the tabbed POI screen for the in-travel city after logging a tracking event. It passes a
 * list of POI types and marks TravelHome as the source channel.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;

import gs.business.common.GSCommonUtil;

import java.util.ArrayList;
import java.util.List;

class TravelMoreClickListener implements View.OnClickListener {
    private final GSHomeTravelFragment travelFragment;

    TravelMoreClickListener(GSHomeTravelFragment travelFragment) {
        this.travelFragment = travelFragment;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Destination","更多特产","","");
        // The list holds SHOPPING and then GOODS, in that order. The fragment's cityModel must be
        // set before the click, because its district id is read here.
        List<GSTTDPoiType> list = new ArrayList<GSTTDPoiType>();
        list.add(GSTTDPoiType.SHOPPING);
        list.add(GSTTDPoiType.GOODS);
        GSTTDTabFragment.startTdd(travelFragment.getActivity(), list,travelFragment.cityModel.mDistrictId, GSFromChannel.TravelHome);
    }
}
