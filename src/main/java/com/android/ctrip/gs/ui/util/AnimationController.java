/*
 * Builds view animations (fades, slides, zooms, rotations and combinations of these) and starts
 * them on a given View. Several of them report the end of the animation through the GSICallBack
 * passed to the constructor. Most entrance methods set the view VISIBLE before starting. The exit
 * methods all go through startWithHideListener, which sets the view GONE when the animation ends
 * and then notifies the callback. applyInterpolatorAndTiming applies the interpolator and timing.
 * The combined effects use AnimationSet(false), so each child keeps its own interpolator.
 */
package com.android.ctrip.gs.ui.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.android.ctrip.gs.GSApplication;

import gs.business.common.GSICallBack;

/**
 * One instance can drive any number of views, because it holds no per-animation state beyond the
 * shared callback.
 */
public class AnimationController {

    /**
     * EndCallbackListener and HideOnEndListener call onSuccess on this callback with no null
     * check, so those paths expect a non-null callback; only ScaleAnimationListener guards against
     * null.
     */
    public AnimationController(GSICallBack<View, Integer> callback) {
        this.callback = callback;
    }

    /**
     * Every inner listener reads this field through the enclosing instance at the moment its
     * animation ends, so reassigning it changes who is notified for animations that are still
     * running.
     */
    GSICallBack<View, Integer> callback;
    /**
     * ACCELERATE and DECELERATE hold the same values as ACCELERATE_TYPE and DECELERATE_TYPE, so
     * either name selects the same interpolator case.
     */
    final public int ACCELERATE = 1;
    final public int DECELERATE = 2;
    /**
     * A value with no matching case, such as this -1, leaves the animation's current interpolator
     * in place; only the duration and the start offset get set.
     */
    final public int NO_INTERPOLATOR = -1;
    final public int LINEAR = 0;
    final public int ACCELERATE_TYPE = 1;
    final public int DECELERATE_TYPE = 2;
    final public int ACCELERATE_DECELERATE = 3;
    final public int BOUNCE = 4;
    final public int OVERSHOOT = 5;
    final public int ANTICIPATE = 6;
    final public int ANTICIPATE_OVERSHOOT = 7;


    /**
     * Helper method to apply interpolator and timing configuration
     */
    private void applyInterpolatorAndTiming(Animation animation,
                                            int interpolatorType, long durationMillis, long startOffsetMillis) {
        // Each type code creates a fresh interpolator instance, so no two animations ever share
        // one.
        switch (interpolatorType) {
            case LINEAR:
                animation.setInterpolator(new LinearInterpolator());
                break;
            case ACCELERATE_TYPE:
                animation.setInterpolator(new AccelerateInterpolator());
                break;
            case DECELERATE_TYPE:
                animation.setInterpolator(new DecelerateInterpolator());
                break;
            case ACCELERATE_DECELERATE:
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case BOUNCE:
                animation.setInterpolator(new BounceInterpolator());
                break;
            case OVERSHOOT:
                animation.setInterpolator(new OvershootInterpolator());
                break;
            case ANTICIPATE:
                animation.setInterpolator(new AnticipateInterpolator());
                break;
            case ANTICIPATE_OVERSHOOT:
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                break;

            default:

                break;
        }
        // Timing is set whatever the interpolator type; for an AnimationSet, setDuration also
        // applies to its child animations.
        animation.setDuration(durationMillis);
        animation.setStartOffset(startOffsetMillis);
    }

    /**
     * This only makes the view VISIBLE and starts the animation, so any timing must already be set
     * on the animation.
     */
    private void showAndStart(View view, Animation animation,
                              long durationMillis, long startOffsetMillis) {
        // Visibility is set before the animation starts, so an entrance on a GONE or INVISIBLE
        // view is actually drawn.
        view.setVisibility(View.VISIBLE);

        view.startAnimation(animation);
    }

    /**
     * Helper to apply timing, show view and start animation
     */
    final void startWithTiming(View view, Animation animation,
                               long durationMillis, long startOffsetMillis) {
        // Passing NO_INTERPOLATOR keeps any interpolator the caller set on the animation
        // beforehand.
        applyInterpolatorAndTiming(animation, NO_INTERPOLATOR,
                durationMillis, startOffsetMillis);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Helper to show view and start animation (used for animation sets)
     */
    private void showAndStartNoTiming(View view, Animation animation,
                                      long durationMillis, long startOffsetMillis) {
        // Meant for sets whose children already carry their own duration and offset.
        view.setVisibility(View.VISIBLE);

        view.startAnimation(animation);
    }


    /**
     * Helper to start animation with automatic hide on end
     */
    private void startWithHideListener(View view, Animation animation,
                                       long durationMillis, long startOffsetMillis) {
        // The view is not made visible here, so exit animations expect it to be showing already.
        applyInterpolatorAndTiming(animation, NO_INTERPOLATOR,
                durationMillis, startOffsetMillis);
        // This replaces any listener set earlier on the same animation object.
        animation.setAnimationListener(new HideOnEndListener(view));
        view.startAnimation(animation);
    }

    /**
     * Instant show without animation
     */
    public void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Instant hide without animation
     */
    public void hide(View view) {
        // GONE also frees the view's layout space, unlike makeInvisible.
        view.setVisibility(View.GONE);
    }

    /**
     * Make invisible (still takes space but not visible)
     */
    public void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }


    /**
     * Fade in with rotation
     */
    public void fadeInRotate(View view, long durationMillis,
                             long startOffsetMillis) {
        // Spins a full turn about the view's centre every 5000 ms and repeats forever;
        // setFillAfter keeps the final frame.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(5000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);

        // The 1000 ms fade ends well before the first 5000 ms turn, so the view becomes fully
        // opaque while it keeps spinning.
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(1000);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotate);
        animationSet.addAnimation(fadeIn);

        showAndStart(view, animationSet, 1000, startOffsetMillis);
        // The end listener goes on the fade rather than on the set because the rotation repeats
        // forever; the callback follows the fade's end.
        fadeIn.setAnimationListener(new EndCallbackListener(view));
    }

    /**
     * Fade in with listener for callback
     */
    public void fadeInWithListener(View view, long durationMillis,
                                   long startOffsetMillis, Animation.AnimationListener animListener) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);

        // The caller's listener, not the controller's callback, receives this animation's events.
        startWithTiming(view, animation, durationMillis, startOffsetMillis);
        animation.setAnimationListener(animListener);
    }


    /**
     * Fade out exit animation
     */
    public void fadeOut(View view, long durationMillis, long startOffsetMillis) {
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);

        startWithHideListener(view, fadeOut, durationMillis, startOffsetMillis);
    }

    /**
     * Slide in from right
     */
    public void slideInFromRight(View view, long durationMillis,
                                 long startOffsetMillis) {

        // X starts one parent width to the right and moves to 0; with a 1080 px parent, the view
        // begins 1080 px to the right of its place.
        TranslateAnimation s = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        startWithTiming(view, s, durationMillis, startOffsetMillis);
    }

    /**
     * Slide out to left
     */
    public void slideOutToLeft(View view, long durationMillis,
                               long startOffsetMillis) {
        // Moves left by one full parent width, and the hide listener then removes the view.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        startWithHideListener(view, animation, durationMillis, startOffsetMillis);
    }



    /**
     * Zoom in entrance
     */
    public void zoomIn(View view, long durationMillis, long startOffsetMillis) {
        // Scales from 0 to 1.2 about the parent's centre (0.5 of the parent's size), so a view
        // away from that centre seems to grow out of it; without fill-after, it returns to its
        // normal size after the last frame.
        ScaleAnimation s = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        // Runs linearly over a fixed 500 ms; this method does not change the view's visibility.
        applyInterpolatorAndTiming(s, LINEAR,
                500, startOffsetMillis);
        view.startAnimation(s);
        s.setAnimationListener(new ViewHideAnimationListener(this, view, startOffsetMillis));
    }

    /**
     * Zoom out exit
     */
    public void zoomOut(View view, long durationMillis, long startOffsetMillis) {
        // Shrinks to nothing about the parent's centre; the hide listener then sets the view GONE.
        ScaleAnimation s = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        startWithHideListener(view, s, durationMillis, startOffsetMillis);
    }

    /**
     * Rotate in entrance
     */
    public void rotateIn(View view, long durationMillis, long startOffsetMillis) {
        // The pivot is the view's bottom-left corner (x 0, y 1 of its own size), and the view
        // swings from -90 degrees back to upright.
        RotateAnimation r = new RotateAnimation(-90, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        startWithTiming(view, r, durationMillis, startOffsetMillis);
    }

    /**
     * Rotate out exit
     */
    public void rotateOut(View view, long durationMillis, long startOffsetMillis) {
        // Turns 90 degrees about the same bottom-left corner as rotateIn before the view is
        // hidden.
        RotateAnimation r = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        startWithHideListener(view, r, durationMillis, startOffsetMillis);
    }

    /**
     * Zoom + Rotate combo
     */
    public void zoomInRotate(View view, long durationMillis,
                             long startOffsetMillis) {
        // Both children pivot on the view's centre, and startWithTiming gives the set the caller's
        // duration, so the zoom and the full turn run together.
        ScaleAnimation zoom = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(zoom);
        animationSet.addAnimation(rotate);

        startWithTiming(view, animationSet, durationMillis, startOffsetMillis);
        // The end listener sits on the zoom child rather than on the set.
        zoom.setAnimationListener(new EndCallbackListener(view));
    }

    /**
     * Zoom + Rotate combo exit
     */
    public void zoomOutRotate(View view, long durationMillis,
                              long startOffsetMillis) {
        // Mirrors zoomInRotate: the view shrinks to zero while turning once, then the hide
        // listener removes it.
        ScaleAnimation zoom = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(zoom);
        animationSet.addAnimation(rotate);

        startWithHideListener(view, animationSet, durationMillis, startOffsetMillis);
    }


    public void slideInOvershoot(View view, long durationMillis, long startOffsetMillis) {
        // Starts one parent width to the right and slides to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

        // The platform overshoot interpolator makes the slide run past its resting place and
        // settle back; it is loaded through the application instance.
        translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(GSApplication.getInstance(), android.R.anim.overshoot_interpolator));
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setStartOffset(startOffsetMillis);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(fadeIn);

        // The set itself gets no timing, because the translate child already carries the caller's
        // duration and offset.
        showAndStartNoTiming(view, animationSet, durationMillis, startOffsetMillis);
        translateAnimation.setAnimationListener(new EndCallbackListener(view));
    }

    public void slideInFromTop(View view, long durationMillis, long startOffsetMillis) {
        // These are absolute pixels: the view starts 200 px above its final position whatever the
        // screen density.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0f, 0.0f, -200.0f, 0.0f);

        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

        translateAnimation.setDuration(durationMillis);
        translateAnimation.setStartOffset(startOffsetMillis);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(fadeIn);

        showAndStartNoTiming(view, animationSet, durationMillis, startOffsetMillis);
        translateAnimation.setAnimationListener(new EndCallbackListener(view));
    }

    /**
     * Slide up from bottom with overshoot
     */
    public void slideUpOvershoot(View view, long durationMillis,
                                 long startOffsetMillis) {
        // Rises from 40 px below its place; with the overshoot interpolator it goes a little past
        // 0 and then settles.
        TranslateAnimation t = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 40.0f,
                Animation.ABSOLUTE, 0.0f);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(t);
        animationSet.addAnimation(fadeIn);


        t.setInterpolator(AnimationUtils.loadInterpolator(GSApplication.getInstance(), android.R.anim.overshoot_interpolator));
        showAndStartNoTiming(view, animationSet, durationMillis, startOffsetMillis);
        t.setDuration(durationMillis);
        t.setStartOffset(startOffsetMillis);
        // Here the end listener is on the whole set, not on the translate child as in the sibling
        // methods.
        animationSet.setAnimationListener(new EndCallbackListener(view));
    }

    /**
     * Slide in from left with overshoot
     */
    public void slideInFromLeftOvershoot(View view, long durationMillis,
                                         long startOffsetMillis) {
        // Starts 40 px to the left and slides right into place.
        TranslateAnimation t = new TranslateAnimation(
                Animation.ABSOLUTE, -40.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(t);
        animationSet.addAnimation(fadeIn);
        t.setInterpolator(AnimationUtils.loadInterpolator(GSApplication.getInstance(), android.R.anim.overshoot_interpolator));
        showAndStartNoTiming(view, animationSet, durationMillis, startOffsetMillis);
        t.setDuration(durationMillis);
        t.setStartOffset(startOffsetMillis);
        t.setAnimationListener(new EndCallbackListener(view));
    }

    /**
     * Slide out to left while fading out
     */
    public void slideOutToLeftFadeOut(View view, long durationMillis,
                                      long startOffsetMillis) {
        // Slides one parent width to the left while alpha goes from 1 to 0, and
        // startWithHideListener times both children through the set.
        TranslateAnimation t = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(t);
        animationSet.addAnimation(fadeOut);
        startWithHideListener(view, animationSet, durationMillis, startOffsetMillis);
    }

    // ==================== HELPER CLASSES ====================

    /**
     * Base animation listener for callbacks
     */
    class EndCallbackListener implements Animation.AnimationListener {
        /**
         * Only the end event matters to this listener; start and repeat are ignored.
         */
        private View view;

        public EndCallbackListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // The callback is read from the enclosing controller when the animation ends.
            callback.onSuccess(view);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * Hide view when animation ends
     */
    private class HideOnEndListener implements Animation.AnimationListener {
        private View view;

        public HideOnEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The view is GONE before the callback runs, so the callback sees the view already
            // hidden.
            view.setVisibility(View.GONE);
            callback.onSuccess(view);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * End of an entrance that settles at full size: tells the callback the view is in place.
     */
    class ScaleAnimationListener implements Animation.AnimationListener {
        private final View view;

        ScaleAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The null guard lets this listener run for a controller that was built without a
            // callback.
            if (callback != null) {
                callback.onSuccess(view);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
