/*
 * Wraps an AnimatorSet in a Runnable so that starting it can be handed off and run later.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.animation.AnimatorSet;

final class AnimatorStarter implements Runnable {
    final AnimatorSet animatorSet;

    AnimatorStarter(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void run() {
        animatorSet.start();
    }
}
