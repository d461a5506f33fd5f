/*
 * Handles a relocation for PHome. On success it copies the located district id, names and, when
 * present, the cached three code into the shared DistrictInfo, then schedules a full refresh one
 * second later. On failure it logs a tracking event and tells the view that locating failed.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoAddress;

import gs.business.common.GSCommonUtil;
import gs.business.model.GSHomeModel;
import gs.business.utils.CTLocatManager;
import gs.business.utils.IGSLocalCallBack;

class LocateCallback implements IGSLocalCallBack {
    final PHome.DistrictInfo locationInfo;

    LocateCallback(PHome.DistrictInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public void onLocationSuccess(GSHomeModel result, GeoAddress address) {
        locationInfo.districtId = (int)(result.getmDistrictId());
        locationInfo.districtName = result.getmDistrictName();
        locationInfo.districtEName = result.getmDistrictEName();

        // set three code
        if (!TextUtils.isEmpty(CTLocatManager.getCachedHomeModel().getThreeCode())) {
            locationInfo.threeCode = CTLocatManager.getCachedHomeModel().getThreeCode();
        }

        // refresh data
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // RelocateTask runs there after 1000 ms.
        handler.postDelayed(new RelocateTask(LocateCallback.this), 1000);
        Log.d(PHome.TAG, "relocate success");
    }

    @Override
    public void onLocationFailed(CTLocation.CTLocationFailType failType) {
        GSCommonUtil.trackEventSimple("Locate_fail");
        locationInfo.home.view.onLocateFailed();
        Log.d(PHome.TAG, "relocate fail");
    }
}
