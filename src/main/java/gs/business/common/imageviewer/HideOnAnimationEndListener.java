/*
 * Hides the given view when its animation ends, so an exit animation finishes with the view
 * invisible rather than restored.
 */
package gs.business.common.imageviewer;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

    final GSImageDisplayActivity activity;
    final View view;

    HideOnAnimationEndListener(GSImageDisplayActivity atv, View view) {
        this.activity = atv;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the view keeps its layout space and its siblings do not
        // shift.
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
