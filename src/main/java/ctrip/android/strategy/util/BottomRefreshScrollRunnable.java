/*
 * Runnable that starts a 200 ms scroller animation by minus the header height, so a 120 px header
 * gives dy -120.
 */
package ctrip.android.strategy.util;

class BottomRefreshScrollRunnable implements Runnable {

	final CtripBottomRefreshListView bottomListView;

	BottomRefreshScrollRunnable(CtripBottomRefreshListView bottomRefreshListView) {
		this.bottomListView = bottomRefreshListView;
	}
	
	@Override
	public void run() {
		// scrollingBack is raised before the scroll starts, and invalidate then asks for a redraw.
		bottomListView.scrollingBack = true;
        bottomListView.scroller.startScroll(0, 0, 0, bottomListView.headerHeight * -1, 200);
        bottomListView.invalidate();
	}	
}
