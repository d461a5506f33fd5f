/*
 * Animation listener that, when a hide animation finishes, sets the view to GONE and then hands a
 * new scale animation to the AnimationController.
 */
package com.android.ctrip.gs.ui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * View 隐藏动画监听器
 */
class ViewHideAnimationListener implements Animation.AnimationListener {
    final AnimationController controller;
    final long duration;
    final View view;

    ViewHideAnimationListener(AnimationController controller, View view, long duration) {
        this.controller = controller;
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);

        // Scales from 1.2 to 1.0 on both axes around the parent's center. startWithTiming receives
        // the view, this animation, 200 and the duration given at construction, and the
        // controller's ScaleAnimationListener is attached to the new animation.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.2f,
                1.0f,
                1.2f,
                1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);

        controller.startWithTiming(view, scaleAnimation, 200, duration);

        scaleAnimation.setAnimationListener(controller.new ScaleAnimationListener(view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
