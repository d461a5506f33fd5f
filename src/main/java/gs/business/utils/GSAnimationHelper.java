/*
 * Starts ready-made animations on a View: a blink built from two 1500 ms fades, a 500 ms pulse and
 * a scale-in entrance. It also loads a scale animation from resources and returns it without
 * starting it. blinkView gives each fade a listener that holds the view and the opposite fade, so
 * the two fades are linked only through their listeners.
 */
package gs.business.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import gs.business.R;

public class GSAnimationHelper {
	public static void blinkView(final View view) {
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0.3f);
		AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1);

		// The fade-out goes from full opacity to 30% and the fade-in goes back up, with no start
		// delay in either direction.
		fadeOut.setDuration(1500);
		fadeOut.setStartOffset(0);
		fadeOut.setAnimationListener(new BlinkFadeInListener(view, fadeIn));
		fadeIn.setDuration(1500);
		fadeIn.setStartOffset(0);
		fadeIn.setAnimationListener(new BlinkFadeOutListener(view, fadeOut));
		view.startAnimation(fadeOut);
	}

	public static void pulseView(final View view) {
		Animation scaleAnimation = new ScaleAnimation(
				1.0f, 2.0f, 1.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f
		);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());

		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		// The set's 500 ms duration overrides each child's own duration, so the doubling from the
		// centre and the fade to invisible run together. Without fillAfter the view returns to its
		// normal look when the set ends.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(scaleAnimation);
		set.addAnimation(alphaAnimation);
		set.setDuration(500);
		view.startAnimation(set);
	}

	/**
	 * View 的放大动画—出现效果
	 *
	 * @param view
	 */
	public static AnimationSet scaleInView(final View view,
	                                       final int duration) {
		AnimationSet animationSet = new AnimationSet(true);
		Animation scaleAnimation = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(duration);
		// fillAfter keeps the view at 110% scale after the run instead of resetting it to its
		// original size.
		animationSet.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);
		view.startAnimation(animationSet);

		// The listener is attached after startAnimation, and the set is returned so the caller
		// keeps a handle on the running animation.
		animationSet.setAnimationListener(new ScaleInListener(duration, view));
		return animationSet;
	}

	/**
	 * 加载放大动画，并为其设置与 view 关联的监听
	 *
	 * @param view
	 */
	public static Animation loadScaleOverAnimation(Context context, View view) {

		Animation popAniamtion = AnimationUtils.loadAnimation(context,
				R.anim.gs_anim_scalate_over_big);
		// The animation is returned unstarted, so the caller must start it; the listener is bound
		// to the given view.
		popAniamtion.setAnimationListener(new ViewShowAnimationListener(view));
		return popAniamtion;
	}
}
