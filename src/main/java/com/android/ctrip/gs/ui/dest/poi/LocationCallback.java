/*
 * Receives location results for the tab fragment. A failure updates the status text, shows the
 * retry button and schedules a location refresh. A success hands the update to
 * LocationUpdateRunnable after 500 ms.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoAddress;

import gs.business.model.GSHomeModel;
import gs.business.utils.IGSLocalCallBack;

class LocationCallback implements IGSLocalCallBack {
    final GSTTDTabFragment tabFragment;
    final Button retryButton;

    LocationCallback(final GSTTDTabFragment tabFragment, final Button retryButton) {
        this.tabFragment = tabFragment;
        this.retryButton = retryButton;
    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType failType) {
        tabFragment.locationProgress.setVisibility(View.GONE);
        tabFragment.locationInfoText.setText("定位失败请重试");
        retryButton.setVisibility(View.VISIBLE);
        tabFragment.scheduleLocationRefresh();
    }

    @Override
    public void onLocationSuccess(GSHomeModel homeModel, GeoAddress location) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. The runnable reads the fragment and button through this callback.
        new Handler().postDelayed(new LocationUpdateRunnable(this, location), 500);
    }
}
