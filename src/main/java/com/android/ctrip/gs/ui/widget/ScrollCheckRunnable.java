/*
 * Polls a WatcherScrollView's scroll Y. If the value is unchanged since the last check, it reports
 * onScrollStopped and ends polling; otherwise onScrolling fires, the value is stored and the check
 * repeats after 100 ms.
 */
package com.android.ctrip.gs.ui.widget;

/**
 * 滚动检测
 */
class ScrollCheckRunnable implements Runnable {

	final WatcherScrollView scrollView;

	ScrollCheckRunnable(WatcherScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {

		int currentY = scrollView.getScrollY();

		if (scrollView.lastScrollY == currentY) {

			if (scrollView.scrollListener != null) {
				scrollView.scrollListener.onScrollStopped();
			}
		} else {

			if (scrollView.scrollListener != null) {
				scrollView.scrollListener.onScrolling();
			}

			scrollView.lastScrollY = scrollView.getScrollY();
			scrollView.postDelayed(scrollView.scrollCheckRunnable, 100L);
		}
	}
}
