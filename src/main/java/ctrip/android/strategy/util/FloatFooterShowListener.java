/*
 * Listener for the slide-in animation. It hides the view as INVISIBLE while the animation runs and
 * makes it VISIBLE at the end, then passes the end event to the list's optional animationListener.
 */
package ctrip.android.strategy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FloatFooterShowListener extends AnimatorListenerAdapter {
    final FloatFooterListView outerView;
    final View animatedView;

    FloatFooterShowListener(FloatFooterListView outerView, View animatedView) {
        this.outerView = outerView;
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // While the view is INVISIBLE, neither the GONE check for sliding in nor the VISIBLE check
        // for sliding out passes, so no second animation starts on it.
        animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animatedView.setVisibility(View.VISIBLE);
        if (outerView.animationListener != null) {
            outerView.animationListener.onAnimationEnd(animation);
        }
    }
}
