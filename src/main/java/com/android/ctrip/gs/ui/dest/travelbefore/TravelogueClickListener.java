/*
 * Click handler that records a "Destination" tracking event. It then opens the district's
 * travelogue page in GSWebFragment with an empty title. The URL is built from getTravelPath with
 * an empty first argument and the district id.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

class TravelogueClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final int districtId;

    TravelogueClickListener(DestinationActivity activity, int districtId) {
        this.activity = activity;
        this.districtId = districtId;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("Destination", "精选游记", "", "");
        GSWebFragment.start(activity, GSH5Url.getFullUrl(GSH5Url.getTravelPath("", districtId)), "");
    }
}
