/*
 * Applies a successful location fix to the tab fragment: it stores and shows the described address
 * and hides the progress indicator. It reloads the child lists only when the fix or the current
 * data makes that necessary.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.view.View;

import ctrip.android.location.GeoAddress;

class LocationUpdateRunnable implements Runnable {
    final LocationCallback callback;
    final GeoAddress location;

    LocationUpdateRunnable(LocationCallback callback, GeoAddress location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        callback.tabFragment.keyWord = callback.tabFragment.describeLocation(location).toString();
        callback.tabFragment.locationInfoText.setText("我在: " + callback.tabFragment.keyWord);
        callback.tabFragment.locationProgress.setVisibility(View.GONE);
        callback.retryButton.setVisibility(View.VISIBLE);

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Coordinates are compared exactly, so any change in either one triggers
        // refreshFragmentLocations, as does a missing current fragment or an empty adapter. The
        // null check comes before the adapter access because || short-circuits.
        if (latitude != callback.tabFragment.parameterModel.latitude
                || longitude != callback.tabFragment.parameterModel.longitude
                || callback.tabFragment.getCurrentFragment() == null
                || callback.tabFragment.getCurrentFragment().adapter.isEmpty()) {
            // 经纬值变化, 或者当前没有数据, 则重新获取
            callback.tabFragment.parameterModel.latitude = latitude;
            callback.tabFragment.parameterModel.longitude = longitude;
            callback.tabFragment.refreshFragmentLocations();
        }
    }
}
