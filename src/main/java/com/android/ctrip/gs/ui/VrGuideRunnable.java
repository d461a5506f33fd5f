/*
 * Runs three seconds after the VR guide starts. It hides the first tip and reveals the other two,
 * zooming the first out and the others in with the activity's duration and delay, 500 ms and 0
 * unless changed.
 */
package com.android.ctrip.gs.ui;

import android.view.View;

import com.android.ctrip.gs.ui.util.AnimationController;

class VrGuideRunnable implements Runnable {
    final GSVRSplashActivity vrActivity;

    VrGuideRunnable(GSVRSplashActivity activity) {
        vrActivity = activity;
    }

    @Override
    public void run() {
        // Visibility is switched before the zooms start, so the incoming tips can be seen while
        // they animate.
        vrActivity.tip1View.setVisibility(View.INVISIBLE);
        vrActivity.tip2View.setVisibility(View.VISIBLE);
        vrActivity.tip3View.setVisibility(View.VISIBLE);

        AnimationController amController = new AnimationController(new VrGuideCallBack(this));
        amController.zoomOut(vrActivity.tip1View, vrActivity.fadeDuration, vrActivity.startDelay);
        amController.zoomIn(vrActivity.tip2View, vrActivity.fadeDuration, vrActivity.startDelay);
        amController.zoomIn(vrActivity.tip3View, vrActivity.fadeDuration, vrActivity.startDelay);
    }
}
