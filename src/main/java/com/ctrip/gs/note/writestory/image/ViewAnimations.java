package com.ctrip.gs.note.writestory.image;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The two small animations of the story editor: a new paragraph slides in, a paragraph that can't
 * be passed by a move shakes.
 */
public class ViewAnimations {

    private ViewAnimations() {
    }

    public static void slideIn(View view) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation move = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(move);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        view.startAnimation(set);
    }

    public static void shake(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
        shake.setInterpolator(new CycleInterpolator(3));
        shake.setDuration(400);
        view.startAnimation(shake);
    }
}
