/*
 * Opens the weather H5 page for the district English name and id fixed at construction, then logs
 * the c_top_weather trace action. The action is logged after the page start call returns.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.common.TraceUtil;

class WeatherClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final String districtEName;
    final long districtId;

    WeatherClickListener(final DestinationActivity activity, final String districtEName, final long districtId) {
        this.activity = activity;
        this.districtEName = districtEName;
        this.districtId = districtId;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment
                .start(activity,
                        DestinationActivity.toH5Url(GSH5Url
                                .getWeatherUrl(districtEName, (int) districtId)),
                        "");
        TraceUtil.logAction("c_top_weather");
    }
}
