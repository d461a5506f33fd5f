/*
 * Scroll listener for the pinned-section list. It passes each event to the external listener
 * first, then decides which section header stays pinned above the rows.
 */
package ctrip.android.strategy.util;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

	final PinnedSectionAndRefreshListView listView;

	PinnedSectionScrollListener(PinnedSectionAndRefreshListView pinnedSectionListView) {
		listView = pinnedSectionListView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(listView.externalScrollListener != null) listView.externalScrollListener.onScrollStateChanged(view, scrollState);		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(listView.externalScrollListener != null) listView.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		final ListAdapter adapter = listView.getAdapter(); 
		// With no adapter, or when nothing is visible, the pinned state is left as it is.
		if (adapter == null || visibleItemCount == 0) return; // nothing to do
		
		final boolean isFirstVisibleItemSection = PinnedSectionAndRefreshListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));
		
		if (isFirstVisibleItemSection) {
			View sectionView = listView.getChildAt(0);
			// A section row sitting exactly at the top padding is fully in place, so no floating
			// copy is needed. Once it starts moving off the top, it is pinned.
			if (sectionView.getTop() == listView.getPaddingTop()) {
				listView.clearPinnedSection();
			} else {
				listView.pinSectionAt(firstVisibleItem, firstVisibleItem, visibleItemCount);
			}
		} else {
			// Looks for the section that owns the first visible row. A result above -1 is pinned
			// at that position, and anything else clears the pin.
			int sectionPosition = listView.findSectionPosition(firstVisibleItem);
			if(sectionPosition > -1){
				listView.pinSectionAt(sectionPosition, firstVisibleItem, visibleItemCount);
			} else {
				listView.clearPinnedSection();	
			}
		}
	}	
}
