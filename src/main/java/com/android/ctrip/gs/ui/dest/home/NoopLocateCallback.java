/*
 * Location listener that ignores both outcomes, for callers that need an IGSLocalCallBack but no
 * reaction to success or failure.
 */
package com.android.ctrip.gs.ui.dest.home;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoAddress;

import gs.business.model.GSHomeModel;
import gs.business.utils.IGSLocalCallBack;

final class NoopLocateCallback implements IGSLocalCallBack {
    @Override
    public void onLocationSuccess(GSHomeModel result, GeoAddress address) {

    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType failType) {

    }
}
