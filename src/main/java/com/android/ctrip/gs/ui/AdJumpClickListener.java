/*
 * Handles a tap on the splash ad by opening the first URL in the web fragment for a result. A
 * static pause flag on the splash activity, set on the first accepted tap, makes every later tap
 * do nothing.
 */
package com.android.ctrip.gs.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

class AdJumpClickListener implements View.OnClickListener {

    final GSSplashActivity activity;

    final String[] urls;

    AdJumpClickListener(GSSplashActivity activity, String[] urls){
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        Log.d(activity.logTag, "onClick: willOfAds " + GSSplashActivity.splashPaused + "jumpUrl " + urls[0]);

        // A tap is ignored once the flag is set or when the first URL is null or empty.
        if (!GSSplashActivity.splashPaused && !TextUtils.isEmpty(urls[0])) {
            GSSplashActivity.splashPaused = true;
            GSWebFragment.startForResult(activity, urls[0], "", 41);
            Log.d(activity.logTag, "onClick: ");
        }
    }
}
