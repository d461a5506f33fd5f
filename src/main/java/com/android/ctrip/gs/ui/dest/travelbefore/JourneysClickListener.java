/*
 * Click handler that records a "Destination" tracking event. It then opens the district's journeys
 * web page in GSWebFragment under the title "行程".
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;

import java.util.Locale;

class JourneysClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final int districtId;

    JourneysClickListener(DestinationActivity activity, int districtId) {
        this.activity = activity;
        this.districtId = districtId;
    }

    @Override
    public void onClick(View view) {
        GSCommonUtil.trackEventWithParams("Destination", "经典行程", "", "");
        // The template is made a full URL first and formatted afterwards, so the %d placeholder
        // must survive getFullUrl. Locale.US keeps the id in ASCII digits, so for example district
        // 2 ends in "/journeys/2.html".
        GSWebFragment.start(
                activity,
                String.format(
                        Locale.US,
                        GSH5Url.getFullUrl("/webapp/you/journeys/%d.html"),
                        districtId
                ),
                "行程"
        );
    }
}
