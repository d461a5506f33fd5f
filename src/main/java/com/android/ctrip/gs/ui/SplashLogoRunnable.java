/*
 * Posted with a 500 ms delay by the splash activity, it replaces the animated logo with its still
 * icon drawable.
 */
package com.android.ctrip.gs.ui;

import com.android.ctrip.gs.R;

class SplashLogoRunnable implements Runnable {
    final GSSplashActivity splashActivity;

    SplashLogoRunnable(GSSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void run() {
        splashActivity.logoGif.setImageResource(R.drawable.gs_splash_logo_icon);
    }
}
