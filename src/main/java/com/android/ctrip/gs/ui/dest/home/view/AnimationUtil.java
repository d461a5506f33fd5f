/*
 * Returns a view to its untranslated, fully opaque state: X and Y translation go to 0 and alpha to
 * 1 together over 1000 ms, with the set handed to AnimatorStarter 1200 ms later through a Handler
 * bound to the calling thread's looper.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

public class AnimationUtil {

    public static void playEntryAnimation(View view) {
        // With a single value, ObjectAnimator treats it as the end value and reads the start from
        // the property's current value, so a view that was offset or faded slides and fades back.
        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", 0);
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(transX, transY, alpha);
        set.setDuration(1000);

        // The set is started after a short delay
        new Handler().postDelayed(new AnimatorStarter(set), 1200);
    }

}
