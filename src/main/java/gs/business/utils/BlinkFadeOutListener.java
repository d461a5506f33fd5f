package gs.business.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Ends the fade-in half of a blink by starting the fade-out half again, so the blink loops.
 */
final class BlinkFadeOutListener extends GSAnimationListener {

    final View view;
    final AlphaAnimation fadeOut;

    BlinkFadeOutListener(View view, AlphaAnimation fadeOut) {
        this.view = view;
        this.fadeOut = fadeOut;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(fadeOut);
    }
}
