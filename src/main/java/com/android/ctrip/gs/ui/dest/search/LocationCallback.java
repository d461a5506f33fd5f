/*
 * Turns a location result into a nearby search. On success it passes the located district id and
 * the address coordinates to the fragment. On failure it searches with district 2 and zero
 * latitude and longitude.
 */
package com.android.ctrip.gs.ui.dest.search;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoAddress;

import gs.business.model.GSHomeModel;
import gs.business.utils.IGSLocalCallBack;

class LocationCallback implements IGSLocalCallBack {
    final GSSearchFragment searchFragment;

    LocationCallback(GSSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onLocationSuccess(GSHomeModel homeModel, GeoAddress address) {
        long districtId = homeModel.getmDistrictId();
        searchFragment.searchNearby(districtId, address.getLatitude(), address.getLongitude());
    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType error) {
        // 定位失败，使用默认目的地
        searchFragment.searchNearby(2L, 0.0, 0.0);
    }
}
