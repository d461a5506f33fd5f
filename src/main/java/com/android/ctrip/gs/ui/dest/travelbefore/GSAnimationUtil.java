/*
 * Builds and plays the destination screen's view animations: slide, fade, press-scale, grow, blink
 * and rotate effects. The create methods return Animation or AnimatorSet objects without starting
 * them, so the caller attaches and starts them. The other methods start their animation at once,
 * except hideInstantly, which animates nothing. Lists are staggered by multiplying a per-item
 * index into a start delay, so item n begins n steps after item 0. showWithScale pairs with
 * hideWithScale and hideInstantly: hiding leaves alpha 0 and GONE, and showing resets scale and
 * alpha before growing the view.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class GSAnimationUtil {

    /**
     * Returns an 800 ms translation in absolute pixels from delta down to the view's own place.
     * For example, delta 100 starts the view 100 px below and slides it up, and a negative delta
     * slides it down from above.
     */
    public static Animation createSlideInAnimation(int delta) {

        Animation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, delta,
                Animation.ABSOLUTE, 0.0f);
        animation.setDuration(800L);
        return animation;
    }

    /**
     * Mirror of createSlideInAnimation: moves from the layout position to distance px along Y over
     * 800 ms. No fill-after is set, so the view is drawn back at its layout position once the
     * animation ends.
     */
    public static Animation createSlideOutAnimation(int distance) {

        Animation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, distance);
        animation.setDuration(800L);
        return animation;
    }

    /**
     * One-second set: the view drifts from translationY 20 to -20 while alpha rises from 0 to 1 in
     * the first 500 ms and falls back to 0 in the second. The view therefore ends invisible, 20 px
     * above its layout position.
     */
    public static AnimatorSet createFadeInTranslateSet(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(view, "translationY", 20f, -20f);
        transXAnimator.setDuration(1000);

        ObjectAnimator alphaUpAnimator = ObjectAnimator.ofFloat(view, "alpha", 0 , 1);
        alphaUpAnimator.setDuration(500);

        ObjectAnimator alphaDownAnimator = ObjectAnimator.ofFloat(view, "alpha", 1 , 0);
        alphaDownAnimator.setDuration(500);

        AnimatorSet innerSet = new AnimatorSet();
        innerSet.playSequentially(alphaUpAnimator, alphaDownAnimator);

        set.playTogether(transXAnimator, innerSet);

        return set;
    }

    /**
     * Press effect: both axes shrink to 0.95 together, then each axis returns to 1 after its own
     * shrink. setDuration on the set applies to every child, so a full press lasts 2 × duration.
     * The start delay is listIndex × delay, e.g. index 3 with delay 50 waits 150 ms.
     */
    public static AnimatorSet createPressScaleSet(View view, int listIndex, int delay, int duration) {

        AnimatorSet set = new AnimatorSet();
        // A single-value ofFloat animates from whatever scale the view has at start, so a press
        // begun mid-animation continues from that scale.
        ObjectAnimator scaleXTenLessAnimatorDown = ObjectAnimator.ofFloat(view, "scaleX", 0.95f);
        ObjectAnimator scaleYTenLessAnimatorDown = ObjectAnimator.ofFloat(view, "scaleY", 0.95f);

        ObjectAnimator scaleXTenLessAnimatorUp = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleYTenLessAnimatorUp = ObjectAnimator.ofFloat(view, "scaleY", 1f);

        set.playTogether(scaleXTenLessAnimatorDown, scaleYTenLessAnimatorDown);
        set.play(scaleXTenLessAnimatorUp).after(scaleXTenLessAnimatorDown);
        set.play(scaleYTenLessAnimatorUp).after(scaleYTenLessAnimatorDown);
        set.setDuration(duration);
        set.setStartDelay(listIndex * delay);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        return set;

    }

    /**
     * Shrinks both axes to 0.9 from the current scale, staggered by listIndex × delay;
     * createScaleUpSet undoes it.
     */
    public static AnimatorSet createScaleDownSet(View view, int listIndex, int delay, int duration) {

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXTenLessAnimatorDown = ObjectAnimator.ofFloat(view, "scaleX", 0.9f);
        ObjectAnimator scaleYTenLessAnimatorDown = ObjectAnimator.ofFloat(view, "scaleY", 0.9f);
        set.playTogether(scaleXTenLessAnimatorDown, scaleYTenLessAnimatorDown);

        set.setDuration(duration);
        set.setStartDelay(listIndex * delay);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        return set;

    }

    /**
     * Counterpart of createScaleDownSet: returns both axes to 1 from wherever they are. It uses a
     * decelerating curve instead of accelerate-decelerate, with the same listIndex × delay
     * stagger.
     */
    public static AnimatorSet createScaleUpSet(View view, int listIndex, int delay, int duration) {

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXTenLessAnimatorDown = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleYTenLessAnimatorDown = ObjectAnimator.ofFloat(view, "scaleY", 1f);
        set.playTogether(scaleXTenLessAnimatorDown, scaleYTenLessAnimatorDown);

        set.setDuration(duration);
        set.setStartDelay(listIndex * delay);
        set.setInterpolator(new DecelerateInterpolator());

        return set;

    }


    /**
     * Scale, alpha and visibility are set before the animator starts. This keeps the view from
     * flashing at full size and from staying transparent after a hide left alpha at 0. Both axes
     * then grow from 0 to 1 over 400 ms, delayed i × 40 ms, e.g. i = 2 waits 80 ms.
     */
    public static void showWithScale(View ibTenLess, int i, float x, float y, View lockOverlayView) {
        ibTenLess.setScaleX(0f);
        ibTenLess.setScaleY(0f);
        ibTenLess.setAlpha(1f);
        ibTenLess.setVisibility(View.VISIBLE);

        ObjectAnimator scaleXTenLessAnimator = ObjectAnimator.ofFloat(ibTenLess, "scaleX", 0f, 1f);
        ObjectAnimator scaleYTenLessAnimator = ObjectAnimator.ofFloat(ibTenLess, "scaleY", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXTenLessAnimator, scaleYTenLessAnimator);
        set.setDuration(400);
        set.setStartDelay(i * 40);
        set.start();
    }

    /**
     * Hides with no animation and leaves the same end state as hideWithScale (alpha 0, GONE),
     * which showWithScale resets.
     */
    public static void hideInstantly(View fab, int i, float x, float y, View lockOverlayView) {
        fab.setAlpha(0f);
        fab.setVisibility(View.GONE);
    }

    /**
     * The view moves from 20 px left and 20 px below back to its layout position while fading in
     * from alpha 0, all over one second.
     */
    public static void playEntranceAnimation(View view) {
        ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(view, "translationX", -20f, 0f);
        ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(view, "translationY", 20f, 0f);
        ObjectAnimator alphaBackAnimator = ObjectAnimator.ofFloat(view, "alpha", 0 , 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(transXAnimator, transYAnimator, alphaBackAnimator);
        set.setDuration(1000);
        set.start();
    }

    /**
     * Shrinks both axes from 1 to 0 over 200 ms, delayed i × 40 ms. HideOnAnimationEndListener
     * then sets alpha 0 and GONE, matching what hideInstantly leaves.
     */
    public static void hideWithScale(View ibTenLess, int i, float x, float y, View lockOverlayView) {
        ObjectAnimator scaleXTenLessAnimator = ObjectAnimator.ofFloat(ibTenLess, "scaleX", 1f, 0f);
        ObjectAnimator scaleYTenLessAnimator = ObjectAnimator.ofFloat(ibTenLess, "scaleY", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXTenLessAnimator, scaleYTenLessAnimator);
        set.setDuration(200);
        set.setStartDelay(i * 40);
        set.addListener(new HideOnAnimationEndListener(ibTenLess));
        set.start();
    }

    /**
     * Both axes shrink from their current scale to 0.9 over 300 ms, delayed index × 100 ms;
     * playScaleUp reverses it with the same timing.
     */
    public static void playScaleDown(View view, int index, float x, float y) {
        ObjectAnimator scaleXTenLessAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.9f);
        ObjectAnimator scaleYTenLessAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.9f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXTenLessAnimator, scaleYTenLessAnimator);
        set.setDuration(300);
        set.setStartDelay(index * 100);
        set.start();
    }

    /**
     * Returns both axes to 1 from the current scale, so it also undoes a partly finished
     * playScaleDown.
     */
    public static void playScaleUp(View view, int index, float x, float y) {
        ObjectAnimator scaleXTenLessAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleYTenLessAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXTenLessAnimator, scaleYTenLessAnimator);
        set.setDuration(300);
        set.setStartDelay(index * 100);
        set.start();
    }

    /**
     * Index 0 turns the view from 0 to 135 degrees about its centre over 400 ms. Any other index
     * turns it back from 135 to 0 over 200 ms.
     */
    public static void rotateArrow(View v, int index) {
        Animation anim = null;
        if (index == 0) {
            anim = new RotateAnimation(0, 135,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(400);
        } else {

            anim = new RotateAnimation(135, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);


        }
        // Fill-after keeps the final angle once the animation ends; without it the view would snap
        // back to 0 degrees after the opening turn.
        anim.setFillAfter(true);
        v.startAnimation(anim);

    }

    /**
     * For a view held by its bottom margin, growing the margin by delta lays it out delta px
     * higher. The translation starts it delta px lower, back where it was, and slides it up over
     * 800 ms. The layout params must be MarginLayoutParams or the cast throws ClassCastException.
     */
    public static void raiseBottomMargin(int delta, View view) {
        ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin += delta;
        view.requestLayout();
        Animation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, delta,
                Animation.ABSOLUTE, 0.0f);
        animation.setDuration(800L);
        view.startAnimation(animation);
    }

    /**
     * Inverse of raiseBottomMargin: the margin shrinks by delta and the translation starts delta
     * px above the new layout position, so the view slides down into place. The same
     * MarginLayoutParams requirement applies.
     */
    public static void lowerBottomMargin(int delta, View view) {
        ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin -= delta;
        view.requestLayout();
        Animation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -delta,
                Animation.ABSOLUTE, 0.0f);
        animation.setDuration(800L);
        view.startAnimation(animation);
    }

    /**
     * Grows the view from scale 0 to 1 about its centre over 800 ms. The start offset index × 200
     * staggers items, e.g. index 2 begins 400 ms after play.
     */
    public static Animation createScaleInAnimation(int index) {
        Animation animation = new ScaleAnimation(0, 1.0f,
                    0, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(800);
        animation.setStartOffset(index * 200);
        return animation;
    }

    /**
     * 800 ms blink: alpha goes from 1 to 0 in 400 ms, then from 0 to 1 in 400 ms, ending fully
     * visible.
     */
    public static AnimatorSet createBlinkAnimation(View view) {

        Animator toZeroAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        Animator fromZeroAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

        fromZeroAnim.setDuration(400);
        toZeroAnim.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(toZeroAnim, fromZeroAnim);
        return set;

    }
}
