/*
 * Opens a fresh DestinationActivity for the district the user picks and then logs the c_go_next
 * trace action. The long DistrictId is narrowed to int, so only its low 32 bits are passed.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import com.android.ctrip.gs.ui.dest.travelbefore.views.GSNoneBarrenTopStandsView;

import gs.business.common.TraceUtil;
import gs.business.model.api.model.newmodel.NextDistrict;

class NextDistrictCallback implements GSNoneBarrenTopStandsView.BarrenHelper {
    final DestinationActivity activity;

    NextDistrictCallback(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDistrictClick(NextDistrict district) {
        DestinationActivity.start(activity, (int) district.DistrictId);
        TraceUtil.logAction("c_go_next");
    }
}
