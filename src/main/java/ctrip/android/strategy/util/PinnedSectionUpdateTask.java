/*
 * Runnable that recomputes the pinned section, so the refresh can be posted to run later.
 */
package ctrip.android.strategy.util;

class PinnedSectionUpdateTask implements Runnable {

	final PinnedSectionAndRefreshListView listView;

	PinnedSectionUpdateTask(PinnedSectionAndRefreshListView pinnedSectionListView) {
		listView = pinnedSectionListView;
	}

	@Override
	public void run() {
		listView.refreshPinnedSection();
	}	
}
