/*
 * When an animation ends, this listener hides its view by setting alpha 0 and visibility GONE;
 * start, cancel and repeat do nothing. hideWithScale attaches it so a shrunk view leaves the
 * layout.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.animation.Animator;
import android.view.View;

final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    final View view;

    HideOnAnimationEndListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(0f);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
