/*
 * Handles the tap on the last VR tip. Either way it reports how long the guide was open, in ms
 * since the activity's startTime, and finishes the activity. Without the "from" extra, it first
 * records the guide as seen, so later launches skip it, and opens the main activity.
 */
package com.android.ctrip.gs.ui;

import android.content.Intent;
import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSPreferencesHelper;

class VrGuideClickListener implements View.OnClickListener{
    final GSVRSplashActivity vrActivity;
    final boolean fromWanDian;

    VrGuideClickListener(GSVRSplashActivity activity, boolean fromWanDian) {
        this.vrActivity = activity;
        this.fromWanDian = fromWanDian;
    }

    @Override
    public void onClick(View v) {
        if(fromWanDian){
            // A tap 8,500 ms after onCreate, for example, sends "8500" as the value.
            String duration = String.valueOf(System.currentTimeMillis() - vrActivity.startTime);
            GSCommonUtil.trackEventWithParams("gs_shaketime", "", duration, "");
            vrActivity.finish();
        }else {
            GSPreferencesHelper.getInstance(vrActivity).putBoolean("sp_is_show_vr",true);
            Intent i = new Intent(vrActivity, GSMainActivity.class);
            vrActivity.startActivity(i);
            String duration = String.valueOf(System.currentTimeMillis() - vrActivity.startTime);
            GSCommonUtil.trackEventWithParams("gs_shaketime", "", duration, "");
            vrActivity.finish();
        }
    }
}
