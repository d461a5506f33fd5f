package gs.business.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * After the view has grown to 110%, settles it back to its own size in a third of the time.
 */
final class ScaleInListener extends GSAnimationListener {

    final int duration;
    final View view;

    ScaleInListener(int duration, View view) {
        this.duration = duration;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ScaleAnimation settle = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        settle.setDuration(Math.max(1, duration / 3));
        settle.setFillAfter(true);
        view.startAnimation(settle);
    }
}
