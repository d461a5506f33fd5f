/*
 * Builds, times and starts view-tween animations on views, and reports completion through the
 * GSICallBack given to the constructor. Entrance effects make the view VISIBLE and start it, and
 * some attach NotifyEndListener, which passes the view to ExcuteOnSuccess when a chosen animation
 * ends; that animation is either the whole set or one child. Exit effects go through
 * startAndHideOnEnd, whose HideEndListener sets the view GONE and then reports it the same way.
 * configure maps the integer interpolator codes to platform interpolators and applies duration and
 * start offset. Effects that need other settings, such as the overshoot slides, set them on the
 * animation directly.
 */
package com.android.ctrip.gs.ui.Cutscenes;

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
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.util.GSICallBack;

public class AnimationController {
	/**
	 * Interpolator codes read by configure. accelerateType and decelerateType repeat the values 1
	 * and 2 of the two interpolator codes below. noInterpolatorType (-1) matches no case, so
	 * configure leaves the animation's interpolator as it was.
	 */
	public final int accelerateType = 1;
	public final int decelerateType = 2;
	public final int noInterpolatorType = -1;
	public final int linearType = 0;
	public final int accelerateInterpolatorType = 1;
	public final int decelerateInterpolatorType = 2;
	public final int accelerateDecelerateType = 3;
	public final int bounceType = 4;
	public final int overshootType = 5;
	public final int anticipateType = 6;
	public final int anticipateOvershootType = 7;

	/**
	 * Receives every completion report from the listeners this instance creates, so one controller
	 * reports all its animations to the same callback.
	 */
	GSICallBack<View, Integer> callback;

	public AnimationController(GSICallBack<View, Integer> animationListener) {
		this.callback = animationListener;
	}

	/**
	 * 配置动画
	 * 
	 * @param anim
	 *            动画实例
	 * @param interpolatorType
	 *            插值器类型
	 * @param duration
	 *            持续时间
	 * @param startOffset
	 *            开始时间（相对于头动画）
	 */
	private void configure(Animation anim, int interpolatorType, long duration, long startOffset) {
		// Picks the interpolator from the code, then sets duration and start offset whatever the
		// code is; an unmatched code such as -1 only skips the interpolator step. For example
		// configure(anim, linearType, 500, 200) gives a linear animation of 500 ms that begins 200
		// ms after it is started.
		switch (interpolatorType) {
		case linearType:
			anim.setInterpolator(new LinearInterpolator());
			break;
		case accelerateInterpolatorType:
			anim.setInterpolator(new AccelerateInterpolator());
			break;
		case decelerateInterpolatorType:
			anim.setInterpolator(new DecelerateInterpolator());
			break;
		case accelerateDecelerateType:
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			break;
		case bounceType:
			anim.setInterpolator(new BounceInterpolator());
			break;
		case overshootType:
			anim.setInterpolator(new OvershootInterpolator());
			break;
		case anticipateType:
			anim.setInterpolator(new AnticipateInterpolator());
			break;
		case anticipateOvershootType:
			anim.setInterpolator(new AnticipateOvershootInterpolator());
		default:
			break;
		}
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
	}

	/**
	 * Shows the view and starts anim exactly as already configured; duration and startOffset are
	 * not read here, so callers set them on the animation first.
	 */
	private void showAndStart(View target, Animation anim, long duration, long startOffset) {
		target.setVisibility(View.VISIBLE);
		target.startAnimation(anim);
	}

	/**
	 * Applies duration and offset with no interpolator, then shows the view before starting, so an
	 * entrance effect on a GONE or INVISIBLE view can be seen.
	 */
	final void configureAndStart(View view, Animation anim, long duration, long startOffset) {
		configure(anim, noInterpolatorType, duration, startOffset);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	/**
	 * Same steps as showAndStart: duration and startOffset are not read, and callers configure
	 * anim beforehand.
	 */
	private void showAndStartPlain(View view, Animation anim, long duration, long startOffset) {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	/**
	 * Exit path: the listener is set before the animation starts, and the view's visibility is
	 * left alone until the end, when HideEndListener sets it GONE and reports it.
	 */
	private void startAndHideOnEnd(final View view, Animation anim, long duration, long startOffset) {
		configure(anim, noInterpolatorType, duration, startOffset);
		anim.setAnimationListener(new HideEndListener(view));
		view.startAnimation(anim);
	}

	private class HideEndListener implements Animation.AnimationListener {
		private View view;

		public HideEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		/**
		 * Hides before reporting, so the callback sees the view already GONE.
		 */
		public void onAnimationEnd(Animation animation) {
			hide(view);
			callback.ExcuteOnSuccess(view);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	public void show(View view) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE removes the view from layout, while makeInvisible keeps its space.
	 */
	public void hide(View view) {
		view.setVisibility(View.GONE);
	}

	public void makeInvisible(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * 旋转并淡入
	 */
	public void rotateFadeIn(View view, long duration, long startOffset) {
		// Spins the view about its centre forever, one turn per 5000 ms at a linear rate, while a
		// separate 1000 ms fade brings it in. The set does not share interpolators, so each child
		// keeps its own. The duration and startOffset arguments are not applied to either child.
		// The end callback hangs on the fade, because the endlessly repeating rotation does not
		// end.
		final Animation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setDuration(5000L);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setFillAfter(true);

		final Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(1000L);

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(rotateAnim);
		animSet.addAnimation(alphaAnim);
		showAndStart(view, animSet, 1000L, startOffset);
		
		alphaAnim.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Fades the view from fully transparent to opaque with no interpolator set by configure, and
	 * reports the view when the fade ends.
	 */
	public void fadeIn(View view, long duration, long startOffset) {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		configureAndStart(view, anim, duration, startOffset);		
		
		anim.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Fades from opaque to transparent, then the view is set GONE and reported.
	 */
	public void fadeOut(View view, long duration, long startOffset) {
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		startAndHideOnEnd(view, anim, duration, startOffset);
	}

	/**
	 * Starts one full parent width to the right (x fraction 1.0) and slides to its laid-out
	 * position; no end callback is attached.
	 */
	public void slideInFromRight(View view, long duration, long startOffset) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		configureAndStart(view, anim, duration, startOffset);
	}

	/**
	 * Moves from its position to one parent width to the left, then is hidden and reported.
	 */
	public void slideOutLeft(View view, long duration, long startOffset) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		startAndHideOnEnd(view, anim, duration, startOffset);
	}

	/**
	 * 缩放进入
	 */
	public void scaleIn(View view, long duration, long startOffset) {
		// Grows from nothing to 120% over a fixed 500 ms at a linear rate; the duration argument
		// is not used. The pivot is half the parent's size, not the view's own centre.
		// ScaleInEndListener then settles the view back to 100%. The view's visibility is not
		// changed, and no callback is reported.
		Animation animation = new ScaleAnimation(0, 1.2f, 0, 1.2f, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f);
		configure(animation, linearType, 500, startOffset);
		view.startAnimation(animation);
		animation.setAnimationListener(new ScaleInEndListener(view, startOffset));
	}

	/**
	 * Second stage of scaleIn: shrinks from 120% to 100% over 1000 ms with an anticipate-overshoot
	 * rate, and waits the same startOffset again. For startOffset 200, the growth runs from 200 to
	 * 700 ms and the settle from about 900 to 1900 ms.
	 */
	class ScaleInEndListener implements Animation.AnimationListener {

		private View button;
		private long startOffset;

		public ScaleInEndListener(View button, long starOffset) {
			this.button = button;
			this.startOffset = starOffset;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Animation backAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f,
					Animation.RELATIVE_TO_PARENT, 0.5f);
			configure(backAnimation, anticipateOvershootType, 1000L, startOffset);
			button.startAnimation(backAnimation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Shrinks to nothing about the parent-relative midpoint, then the view is hidden and reported;
	 * delay is used as the start offset.
	 */
	public void scaleOut(View view, long duration, long delay) {
		Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f);
		startAndHideOnEnd(view, anim, duration, delay);
	}

	/**
	 * Pivot (0, 1.0) of the view's own size is its bottom-left corner, so the view swings from -90
	 * degrees to upright; no end callback is attached.
	 */
	public void rotateInFromLeft(View view, long duration, long delay) {
		Animation anim = new RotateAnimation(-90.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		configureAndStart(view, anim, duration, delay);
	}

	/**
	 * Turns 90 degrees clockwise about the same bottom-left corner, then is hidden and reported.
	 */
	public void rotateOutToRight(View view, long duration, long delay) {
		Animation anim = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		startAndHideOnEnd(view, anim, duration, delay);
	}

	/**
	 * Grows from 0 while spinning one turn about its own centre. Duration and offset are set on
	 * the set, and the callback is tied to the scale child.
	 */
	public void scaleRotateIn(View view, long duration, long startOffset) {
		Animation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		Animation rotateAnim = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(rotateAnim);
		configureAndStart(view, animSet, duration, startOffset);
		
		scaleAnim.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Reverse of scaleRotateIn: the view shrinks while spinning, then is hidden and reported.
	 */
	public void scaleRotateOut(View view, long duration, long startOffset) {
		Animation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		Animation rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(rotateAnim);
		startAndHideOnEnd(view, animSet, duration, startOffset);
	}

	/**
	 * 左滑入并回弹
	 */
	public void slideInOvershoot(View view, long duration, long startOffset) {
		// Slides in from one parent width to the right while fading in. The platform overshoot
		// interpolator makes the slide pass its final spot and spring back. Only the slide gets
		// duration and offset, not the fade child or the set, and the callback follows the slide.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		Interpolator i = AnimationUtils.loadInterpolator(GSApplication.getInstance(),
				android.R.anim.overshoot_interpolator);
		anim.setInterpolator(i);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);

		AnimationSet anims = new AnimationSet(false);
		anims.addAnimation(anim);
		anims.addAnimation(alphaAnim);
		
		showAndStartPlain(view, anims, duration, startOffset);
		
		anim.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Drops from 200 pixels above while fading in; the y offset is absolute pixels, not a
	 * fraction. Duration and offset are on the slide only, which also carries the end callback.
	 */
	public void dropIn(View view, long duration, long startOffset) {
		Animation traAnim = new TranslateAnimation(0.0f, 0.0f, -200f, 0.0f);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);

		traAnim.setDuration(duration);
		traAnim.setStartOffset(startOffset);
		AnimationSet anims = new AnimationSet(false);
		anims.addAnimation(traAnim);
		anims.addAnimation(alphaAnim);
		
		showAndStartPlain(view, anims, duration, startOffset);
		
		traAnim.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Rises from 40 pixels below with an overshoot while fading in. Duration and offset are set on
	 * the slide right after start. The end callback is on the whole set, not on a child.
	 */
	public void riseIn(View view, long duration, long startOffset) {
		Animation traAnim = new TranslateAnimation(0.0f, 0.0f, 40f, 0.0f);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		AnimationSet anims = new AnimationSet(false);
		anims.addAnimation(traAnim);
		anims.addAnimation(alphaAnim);
		Interpolator i = AnimationUtils.loadInterpolator(GSApplication.getInstance(),
				android.R.anim.overshoot_interpolator);
		traAnim.setInterpolator(i);
		showAndStartPlain(view, anims, duration, startOffset);
		traAnim.setDuration(duration);
		traAnim.setStartOffset(startOffset);
		
		anims.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Like riseIn but from 40 pixels to the left; here the end callback is on the slide child.
	 */
	public void slideInFromLeft(View view, long duration, long startOffset) {
		Animation traAnim = new TranslateAnimation(-40f, 0.0f, 0.0f, 0.0f);
		Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		AnimationSet anims = new AnimationSet(false);
		anims.addAnimation(traAnim);
		anims.addAnimation(alphaAnim);
		Interpolator i = AnimationUtils.loadInterpolator(GSApplication.getInstance(),
				android.R.anim.overshoot_interpolator);
		traAnim.setInterpolator(i);
		showAndStartPlain(view, anims, duration, startOffset);
		traAnim.setDuration(duration);
		traAnim.setStartOffset(startOffset);
		
		traAnim.setAnimationListener(new NotifyEndListener(view));
	}

	/**
	 * Slides one parent width to the left while fading out. Duration and offset go to the set, and
	 * then the view is hidden and reported.
	 */
	public void slideOutLeftFade(View view, long duration, long startOffset) {
		Animation traAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);

		AnimationSet anims = new AnimationSet(false);
		anims.addAnimation(traAnim);
		anims.addAnimation(alphaAnim);
		
		startAndHideOnEnd(view, anims, duration, startOffset);
	}

	/**
	 * Reports the view on end without touching its visibility; the entrance effects use it.
	 */
	class NotifyEndListener implements Animation.AnimationListener {
		private View view;

		public NotifyEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			callback.ExcuteOnSuccess(view);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
