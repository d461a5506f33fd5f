/*
 * A ScrollView that reports raw scroll changes and, after each finger lift, whether scrolling goes
 * on or has stopped. Every constructor installs ScrollTouchListener and ScrollCheckRunnable, which
 * share lastScrollY and scrollListener with this view.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class WatcherScrollView extends ScrollView {

	private final static long SCROLL_CHECK_DELAY = 100;

	OnScrollListener scrollListener;
	int lastScrollY;
	Runnable scrollCheckRunnable;

	public static interface OnScrollListener {

		void onScrollPositionChanged(int l, int t, int oldl, int oldt);

		void onScrolling();

		void onScrollStopped();
	}

	public WatcherScrollView(Context context) {
		super(context);
		initScrollListeners();
	}

	public WatcherScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollListeners();
	}

	public WatcherScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScrollListeners();
	}

	private void initScrollListeners() {

		scrollCheckRunnable = new ScrollCheckRunnable(this);
		// A later setOnTouchListener call replaces this listener and so ends the stop detection.
		setOnTouchListener(new ScrollTouchListener(this));
	}

	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null) {
			// Called on every scroll change, whether from touch, fling or code.
			scrollListener.onScrollPositionChanged(l, t, oldl, oldt);
		}
	}

	public boolean isViewVisible(View view) {
		if (view == null)
			return false;

		Rect rect = new Rect();
		getHitRect(rect);
		// True if any part of view is visible, as getLocalVisibleRect reports; a null view counts
		// as not visible.
		return view.getLocalVisibleRect(rect);
	}

	public boolean isAtTop() {
		return getScrollY() <= 0;
	}

	public boolean isAtBottom() {
		// Reads the last child, so at least one child is needed; the result is true only when that
		// child's bottom plus the bottom padding exactly meets the visible bottom, e.g. 2000 + 0 -
		// 800 - 1200 = 0.
		View view = getChildAt(getChildCount() - 1);
		int diff = (view.getBottom() + getPaddingBottom() - getHeight() - getScrollY());

		return diff == 0;
	}
}
