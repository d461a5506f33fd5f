/*
 * Recomputes the pinned section header when the adapter reports that its data changed or became
 * invalid.
 */
package ctrip.android.strategy.util;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver{

	final PinnedSectionAndRefreshListView listView;

	PinnedSectionDataObserver(PinnedSectionAndRefreshListView pinnedSectionListView) {
		listView = pinnedSectionListView;
	}

	@Override
	public void onChanged() {
		listView.refreshPinnedSection();
	}

	@Override
	public void onInvalidated() {
		listView.refreshPinnedSection();
	}	
}
