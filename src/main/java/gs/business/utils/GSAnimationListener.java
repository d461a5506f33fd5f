package gs.business.utils;

import android.view.animation.Animation;

/**
 * An animation listener for those that act only when the animation ends.
 */
public abstract class GSAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
