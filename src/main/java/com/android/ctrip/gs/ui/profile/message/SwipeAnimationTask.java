/*
 * Runs a 500 ms animation from 0 to 300, and its listener replays a downward drag on the message
 * center.
 */
package com.android.ctrip.gs.ui.profile.message;

import ctrip.android.strategy.animator.animation.ValueAnimatorCompat;

class SwipeAnimationTask implements Runnable {
    final MessageCenterView centerView;

    SwipeAnimationTask(MessageCenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void run() {
        ValueAnimatorCompat valueAnimator = ValueAnimatorCompat.ofInt(new int[]{0, 300});
        // Fresh flags for each run, so every animation sends its own down and up.
        final boolean[] touchDownHasFired = {false};
        final boolean[] touchUpHasFired = {false};

        valueAnimator.addUpdateListener(new SwipeAnimationListener(this, touchDownHasFired, touchUpHasFired));
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }


}
