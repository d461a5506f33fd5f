/*
 * On finger lift, records the scroll position and starts ScrollCheckRunnable after 100 ms;
 * returning false leaves the touch to the ScrollView, so scrolling and flinging still work.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动事件监听器
 */
class ScrollTouchListener implements View.OnTouchListener {

	final WatcherScrollView scrollView;

	ScrollTouchListener(WatcherScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			scrollView.lastScrollY = scrollView.getScrollY();
			scrollView.postDelayed(scrollView.scrollCheckRunnable, 100L);
		}

		return false;
	}
}
