/*
 * Wraps a platform ValueAnimator behind a small API that PropertyAnimator also extends. The
 * factories build the animator from int or float keyframes, the setters and start/cancel forward
 * to it, and update listeners receive this wrapper instead of the platform animator.
 */
package ctrip.android.strategy.animator.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * A value animation on the platform's ValueAnimator, reporting each frame to its listeners.
 */
public class ValueAnimatorCompat {

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimatorCompat animation);
    }

    final ValueAnimator animator;

    ValueAnimatorCompat(ValueAnimator animator) {
        this.animator = animator;
    }

    public static ValueAnimatorCompat ofInt(int[] values) {
        return new ValueAnimatorCompat(ValueAnimator.ofInt(values));
    }

    public static ValueAnimatorCompat ofFloat(float[] values) {
        return new ValueAnimatorCompat(ValueAnimator.ofFloat(values));
    }

    /**
     * An Integer for ofInt and a Float for ofFloat, so callers cast accordingly.
     */
    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    /**
     * Each call adds another platform listener that passes this wrapper, so callers read the
     * frame's value through getAnimatedValue.
     */
    public void addUpdateListener(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimatorCompat.this);
            }
        });
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
