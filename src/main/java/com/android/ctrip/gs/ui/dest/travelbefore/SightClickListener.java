/*
 * Opens the POI tab screen with only the sight type, after tracking a Destination event. The tab
 * position fixed at construction and the GRID4 channel are passed through.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;

import gs.business.common.GSCommonUtil;

import java.util.Arrays;

class SightClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final int position;

    SightClickListener(final DestinationActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Destination", "景点", "", "");
        GSTTDTabFragment.startTdd(activity, Arrays.asList(GSTTDPoiType.SIGHT), position, GSFromChannel.GRID4);
    }
}
