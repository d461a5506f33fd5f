package gs.business.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Ends the fade-out half of a blink by starting the fade-in half.
 */
final class BlinkFadeInListener extends GSAnimationListener {

    final View view;
    final AlphaAnimation fadeIn;

    BlinkFadeInListener(View view, AlphaAnimation fadeIn) {
        this.view = view;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(fadeIn);
    }
}
