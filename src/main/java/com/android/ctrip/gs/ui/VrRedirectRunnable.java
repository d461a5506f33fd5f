/*
 * Delayed task from scheduleVrSplash. When it runs it re-checks the shared splashPaused flag, and
 * only if the flag is still unset does it open the VR guide and finish the splash activity.
 */
package com.android.ctrip.gs.ui;

import android.content.Intent;
import android.util.Log;

class VrRedirectRunnable implements Runnable {
    final GSSplashActivity splashActivity;

    VrRedirectRunnable(GSSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void run() {
        Log.d(splashActivity.logTag, "run: ");
        if (!GSSplashActivity.splashPaused) {
            splashActivity.startActivity(new Intent(splashActivity, GSVRSplashActivity.class));
            splashActivity.finish();
        }
    }
}
