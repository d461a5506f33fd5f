/*
 * Plays the launch cutscene: images animate as a chain in which each end listener starts the next
 * animation, while a Handler fires the icon and text entrances on fixed timers. The chain ends
 * with AnimationController.riseIn on the bottom image, reported to a ControllListener. Each timed
 * message carries a view id as its what value, which handleMessage maps back to that view.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.util.GSAnimationHelper;

/**
 * 启动动画
 * 
 */
public class GSCutscenesPart1 extends GSBaseFragment implements ICutscenesFragment {
	private ImageView bottomImage;
	private ImageView textImage;
	private ImageView earthImage;
	private ImageView icon1Image;
	private ImageView icon2Image;
	private ImageView icon3Image;
	private ImageView icon4Image;
	private ImageView icon5Image;
	private ImageView icon6Image;
	ImageView earth1Image;
	ImageView earth2Image;
	ImageView earth3Image;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gs_cutscenes_part1, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bottomImage = (ImageView) view.findViewById(R.id.part1_bottom);
		textImage = (ImageView) view.findViewById(R.id.part1_text);
		earthImage = (ImageView) view.findViewById(R.id.part1_earth);
		earth1Image = (ImageView) view.findViewById(R.id.part1_earth_1);
		earth2Image = (ImageView) view.findViewById(R.id.part1_earth_2);
		earth3Image = (ImageView) view.findViewById(R.id.part1_earth_3);
		icon1Image = (ImageView) view.findViewById(R.id.part1_icon1);
		icon4Image = (ImageView) view.findViewById(R.id.part1_icon4);
		icon5Image = (ImageView) view.findViewById(R.id.part1_icon5);
		icon2Image = (ImageView) view.findViewById(R.id.part1_icon2);
		icon3Image = (ImageView) view.findViewById(R.id.part1_icon3);
		icon6Image = (ImageView) view.findViewById(R.id.part1_icon6);
		// Animations start as soon as the views are found; playAnimation does nothing in this
		// fragment.
		startAnimations();
	}

	@Override
	public void onDestroyView() {
		// Drops every pending message (null token) before the views go away, so no timed entrance
		// runs on a destroyed view.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	/**
	 * 串联各动画并按延时依次触发图标与文字动画
	 */
	private void startAnimations() {
		// Listeners are wired before the first animation in the chain starts, and each listener
		// holds the animation it will start next. FirstScaleEndListener receives secondScaleAni
		// and SecondScaleEndListener receives scaleOverAni. The order is therefore: earth scale,
		// fast scale on the earth, fast scale on the bottom image, scale-over on the small earths,
		// then the bottom image rises.
		Animation firstScaleAni = AnimationUtils.loadAnimation(getActivity(), R.anim.gs_anim_scalate_fast);
		Animation secondScaleAni = AnimationUtils.loadAnimation(getActivity(), R.anim.gs_anim_scalate_fast);
		Animation scaleOverAni = AnimationUtils.loadAnimation(getActivity(), R.anim.gs_anim_scalate_over_small);
		Animation translateAni = AnimationUtils.loadAnimation(getActivity(), R.anim.gs_anim_translate);
		// The bottom image's slide runs alongside the earth chain, not as part of it.
		bottomImage.startAnimation(translateAni);
		firstScaleAni.setAnimationListener(new FirstScaleEndListener(this, secondScaleAni));
		secondScaleAni.setAnimationListener(new SecondScaleEndListener(this, scaleOverAni));
		scaleOverAni.setAnimationListener(new OvershootEndListener(this));
		Animation earthScaleAni = AnimationUtils.loadAnimation(getActivity(), R.anim.gs_anim_scalate);
		earthScaleAni.setAnimationListener(new EarthScaleListener(this, firstScaleAni));
		earthImage.startAnimation(earthScaleAni);
		// Delays in ms from now: icon1 100, icon2 and icon5 400, icon4 and icon6 600, icon3 700,
		// text 1500. The order of sending does not matter, only the delay. The ids match the R.id
		// cases in handleMessage because each view was found by that id.
		handler.sendEmptyMessageDelayed(icon1Image.getId(), 100);
		handler.sendEmptyMessageDelayed(icon4Image.getId(), 600);
		handler.sendEmptyMessageDelayed(icon5Image.getId(), 400);
		handler.sendEmptyMessageDelayed(icon2Image.getId(), 400);
		handler.sendEmptyMessageDelayed(icon6Image.getId(), 600);
		handler.sendEmptyMessageDelayed(icon3Image.getId(), 700);
		handler.sendEmptyMessageDelayed(textImage.getId(), 1500);
	}

	/**
	 * 动画控制器
	 */
	private AnimationHandler handler = new AnimationHandler();

	/**
	 * 动画事件处理
	 */
	@SuppressLint("HandlerLeak")
	private class AnimationHandler extends Handler {
		/**
		 * Runs on the looper of the thread that created the fragment, because the handler is made
		 * in a field initializer; a what value with no case is ignored.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.part1_icon1:
				icon1Image.startAnimation(GSAnimationHelper.scaleInView(icon1Image, 200));
				break;
			case R.id.part1_icon2:
				icon2Image.startAnimation(GSAnimationHelper.scaleInView(icon2Image, 300));
				break;
			case R.id.part1_icon3:
				icon3Image.startAnimation(GSAnimationHelper.scaleInView(icon3Image, 300));
				break;
			case R.id.part1_icon4:
				icon4Image.startAnimation(GSAnimationHelper.scaleInView(icon4Image, 200));
				break;
			case R.id.part1_icon5:
				icon5Image.startAnimation(GSAnimationHelper.scaleInView(icon5Image, 300));
				break;
			case R.id.part1_icon6:
				icon6Image.startAnimation(GSAnimationHelper.scaleInView(icon6Image, 300));
				break;
			case R.id.part1_text:
				// Slides the text in from 1.5 of its own width to the right in 200 ms with
				// overshoot. fillAfter keeps the final frame applied after the animation ends.
				TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5f,
						Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
						0.0f);
				translateAnimation.setDuration(200);
				translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
						android.R.anim.overshoot_interpolator));
				translateAnimation.setFillAfter(true);
				textImage.startAnimation(translateAnimation);
				break;
			}
		}
	}

	@Override
	public void playAnimation(int scr) {
		
	}

	@Override
	public void setOverlayView(ImageView imageView) {
		
	}

	/**
	 * 地球动画监听
	 */
	class EarthScaleListener implements Animation.AnimationListener {
		/**
		 * Once the earth's opening scale ends, starts the animation it was given (the first fast
		 * scale) on the earth image.
		 */
		private GSCutscenesPart1 part1;
		private Animation shakeAni;

		public EarthScaleListener(GSCutscenesPart1 cutscenesPart1, Animation ani) {
			this.part1 = cutscenesPart1;
			this.shakeAni = ani;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			part1.earthImage.startAnimation(shakeAni);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

	/**
	 * Given secondScaleAni by startAnimations; when the first fast scale ends, it starts that
	 * animation on the bottom image.
	 */
	class FirstScaleEndListener implements Animation.AnimationListener {
		private GSCutscenesPart1 part1;
		private Animation scaleOverAni;

		public FirstScaleEndListener(GSCutscenesPart1 cutscenesPart1, Animation ani) {
			this.part1 = cutscenesPart1;
			this.scaleOverAni = ani;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			part1.bottomImage.startAnimation(scaleOverAni);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

	/**
	 * Starts one shared Animation instance on all three small earth images, so they share its
	 * timing and its OvershootEndListener.
	 */
	class SecondScaleEndListener implements Animation.AnimationListener {
		private GSCutscenesPart1 part1;
		private Animation overshootIn;

		public SecondScaleEndListener(GSCutscenesPart1 cutscenesPart1, Animation in) {
			this.part1 = cutscenesPart1;
			this.overshootIn = in;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			part1.earth1Image.startAnimation(overshootIn);
			part1.earth2Image.startAnimation(overshootIn);
			part1.earth3Image.startAnimation(overshootIn);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

	/**
	 * Last step of the chain: a fresh controller runs riseIn on the bottom image for 100 ms with
	 * no delay, reporting to a ControllListener built for this fragment.
	 */
	class OvershootEndListener implements Animation.AnimationListener {
		private GSCutscenesPart1 cutscenesPart1;

		public OvershootEndListener(GSCutscenesPart1 cutscenesPart1) {
			this.cutscenesPart1 = cutscenesPart1;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			new AnimationController(new ControllListener(null, cutscenesPart1)).riseIn(bottomImage, 100, 0);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}
}
