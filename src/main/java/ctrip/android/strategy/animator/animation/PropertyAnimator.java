package ctrip.android.strategy.animator.animation;

import android.animation.ObjectAnimator;

/**
 * Animates a named float property of a target (its setter, e.g. "currentY" -> setCurrentY).
 */
public class PropertyAnimator extends ValueAnimatorCompat {

    PropertyAnimator(ObjectAnimator animator) {
        super(animator);
    }

    public static PropertyAnimator ofFloat(Object target, String propertyName, float[] values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
