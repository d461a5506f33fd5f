/*
 * Opens the POI tab screen with the shopping and goods types, after tracking a Destination event.
 * The position and the GRID4 channel are passed through, with the position fixed when the listener
 * is built.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;

import gs.business.common.GSCommonUtil;

import java.util.Arrays;

class ShoppingClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final int position;

    ShoppingClickListener(final DestinationActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Destination", "购物", "", "");
        // The list order gives SHOPPING then GOODS, so the tab screen receives them in that order,
        // with the stored position chosen at construction.
        GSTTDTabFragment.startTdd(activity, Arrays.asList(GSTTDPoiType.SHOPPING, GSTTDPoiType.GOODS), position, GSFromChannel.GRID4);
    }
}
