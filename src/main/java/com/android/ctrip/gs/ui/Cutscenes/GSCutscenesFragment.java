/*
 * Shows one cutscene page whose background, title, subtitle and image come from an AnimationBean
 * passed in the fragment arguments. When playAnimation first receives a non-zero value, the image
 * runs the gs_anim_translate animation. When that slide ends, the text block fades in through
 * AnimationController. A bean with autoStart 0 also posts StartDelayRunnable 500 ms after the view
 * is created.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;

import java.io.Serializable;

/**
 * 单个动画
 */
public class GSCutscenesFragment extends GSBaseFragment implements ICutscenesFragment {
	/**
	 * One-shot guard: the first playAnimation call that starts the slide clears it, so later calls
	 * do nothing.
	 */
	private boolean animationPending = true;
	ImageView animationImage;
	TextView startAppText;
	LinearLayout textLayout;
	private TextView subtitleText;
	private TextView titleText;
	private ViewGroup pageView;
	AnimationBean bean;

	/**
	 * 创建带动画数据的实例
	 */
	public static GSCutscenesFragment newInstance(AnimationBean bean) {
		// Stores the bean under KEY_MODEL. onViewCreated reads its fields with no null check, so
		// pages must be built here rather than with the bare constructor.
		GSCutscenesFragment fragment = new GSCutscenesFragment();
		Bundle args = new Bundle();
		args.putSerializable("KEY_MODEL", bean);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			bean = (AnimationBean) bundle.getSerializable("KEY_MODEL");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gs_cutscenes_fragment, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pageView = (ViewGroup) view.findViewById(R.id.animation_page);
		titleText = (TextView) view.findViewById(R.id.animation_text_big);
		subtitleText = (TextView) view.findViewById(R.id.animation_text_small);
		animationImage = (ImageView) view.findViewById(R.id.animation_image);
		pageView.setBackgroundResource(bean.backgroundRes);
		titleText.setText(bean.title);
		subtitleText.setText(bean.subtitle);
		animationImage.setImageResource(bean.imageRes);
		textLayout = (LinearLayout) view.findViewById(R.id.animation_text_ly);
		startAppText = (TextView) view.findViewById(R.id.start_app_tv);

		startAppText.setOnClickListener(new StartAppClickListener(this));

		// Only autoStart 0 schedules the delayed start; other values wait for playAnimation. The
		// Handler is bound to the current thread's looper.
		if (bean.autoStart == 0) {
			Handler handler = new Handler();
			handler.postDelayed(new StartDelayRunnable(this), 500);
		}
	}

	/**
	 * 平移动画事件监听
	 */
	class TranslateEndListener implements Animation.AnimationListener {
		/**
		 * Runs after the image slide: a new controller fades textLayout in over 200 ms with no
		 * delay, and its ControllListener gets the completion report.
		 */
		private GSCutscenesFragment fragment;

		public TranslateEndListener(GSCutscenesFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			new AnimationController(new ControllListener(null, fragment)).fadeIn(textLayout, 200, 0);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	@Override
	public void playAnimation(int scr) {
		// A zero argument is ignored, and the slide runs at most once per fragment instance.
		if (scr != 0) {
			if (animationPending) {
				animationPending = false;
				startSlideAnimation();
			}
		}
	}

	final void startSlideAnimation() {
		Animation anim = AnimationUtils.loadAnimation(GSApplication.getInstance(), R.anim.gs_anim_translate);
		animationImage.startAnimation(anim);
		anim.setAnimationListener(new TranslateEndListener(this));
	}

	/**
	 * Serialized into the arguments bundle. autoStart 0 selects the timed start, and the two ints
	 * are resource ids for the image and the background.
	 */
	public static class AnimationBean implements Serializable {
		private static final long serialVersionUID = -3793952107696693372L;
		int autoStart;
		String title, subtitle;
		int imageRes, backgroundRes;

		public AnimationBean(int autoStart, int backgroundRes, int image, String title, String subtitle) {
			this.autoStart = autoStart;
			this.backgroundRes = backgroundRes;
			this.imageRes = image;
			this.title = title;
			this.subtitle = subtitle;
		}
	}

	@Override
	public void setOverlayView(ImageView imageView) {
		
	}
}
