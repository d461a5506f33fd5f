/*
 * Opens a classic journey in the in-app web fragment when its entry is tapped, then logs a click
 * trace tagged with the entry's one-based position. The URL is built from the city name, city id
 * and the journey's sort order, then converted by the destination activity's H5 helper.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSClassicJourneyModel;

import gs.business.common.GSH5Url;
import gs.business.common.TraceUtil;

class ClassicJourneyClickListener implements View.OnClickListener {
    final GSClassicJourneyView journeyView;
    final Activity activity;
    final String cityName;
    final int cityId;
    final GSClassicJourneyModel journey;
    final int position;

    /**
     * position is zero-based; one is added only when the trace name is built.
     */
    ClassicJourneyClickListener(GSClassicJourneyView view, Activity activity, String cityName, int cityId, GSClassicJourneyModel journey, int position){
        this.journeyView = view;
        this.activity = activity;
        this.cityName = cityName;
        this.cityId = cityId;
        this.journey = journey;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here, before the trace is logged.
        GSWebFragment.start((FragmentActivity) activity,
                DestinationActivity.toH5Url(GSH5Url.getJourneyUrl(cityName, cityId, journey.getSortOrder())), "");
        // Position 0 gives "c_classic_trip_ad01" and position 9 gives "c_classic_trip_ad010",
        // because the zero is a fixed prefix rather than padding.
        TraceUtil.logAction("c_classic_trip_ad0" + String.valueOf(position + 1));
    }
}
