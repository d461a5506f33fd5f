/*
 * Listener for the slide-out animation. When the animation ends it sets the view to GONE, which is
 * the state animateViewIn requires before it will run again. When the animation starts it passes
 * the event to the list's optional animationListener.
 */
package ctrip.android.strategy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FloatFooterHideListener extends AnimatorListenerAdapter {
    final FloatFooterListView outerView;
    final View animatedView;

    FloatFooterHideListener(FloatFooterListView outerView, View animatedView) {
        this.outerView = outerView;
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animatedView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (outerView.animationListener != null) {
            outerView.animationListener.onAnimationStart(animation);
        }
    }
}
