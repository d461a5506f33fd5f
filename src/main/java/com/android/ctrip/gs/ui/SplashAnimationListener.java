/*
 * Forwards the end of the splash fade to GSSplashActivity. It logs under the activity's tag and
 * calls scheduleVrSplash, which arranges the delayed handoff to the VR guide.
 */
package com.android.ctrip.gs.ui;

import android.util.Log;
import android.view.animation.Animation;

import gs.business.utils.GSAnimationListener;

class SplashAnimationListener extends GSAnimationListener {
    final GSSplashActivity splashActivity;

    SplashAnimationListener(GSSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d(splashActivity.logTag, "onAnimationEnd: ");
        splashActivity.scheduleVrSplash();
    }
}
