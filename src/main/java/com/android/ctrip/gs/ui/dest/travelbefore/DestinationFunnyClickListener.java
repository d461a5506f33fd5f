/*
 * Click handler that records a "Destination" tracking event and then opens the POI tab screen for
 * one district. The screen is limited to the FUNNY type and is given GRID4 as the source channel.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;

import gs.business.common.GSCommonUtil;

import java.util.Arrays;

class DestinationFunnyClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    /**
     * Fixed at construction, so every click opens the same district.
     */
    final int districtId;

    DestinationFunnyClickListener(DestinationActivity activity, int districtId) {
        this.activity = activity;
        this.districtId = districtId;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("Destination", "玩乐", "", "");
        // A one-element list asks startTdd for only that single POI type.
        GSTTDTabFragment.startTdd(activity, Arrays.asList(GSTTDPoiType.FUNNY), districtId, GSFromChannel.GRID4);
    }
}
