/*
 * Handles a tap on the list's load-more footer by switching the footer from its prompt or failure
 * state to its loading state, then asking the list to load more.
 */
package ctrip.android.strategy.util;

import android.view.View;

class BottomRefreshClickListener implements View.OnClickListener {

	final CtripBottomRefreshListView bottomListView;

	BottomRefreshClickListener(CtripBottomRefreshListView bottomRefreshListView) {
		this.bottomListView = bottomRefreshListView;
	}
	
	@Override
	public void onClick(View v) {
		bottomListView.clickToLoadMore.setVisibility(View.GONE);
        bottomListView.loadFailLayout.setVisibility(View.GONE);
        bottomListView.loadMoreProgress.setVisibility(View.VISIBLE);
        bottomListView.loadingMoreLayout.setVisibility(View.VISIBLE);
        // The flag is set before the load starts so that the list can tell a load is already in
        // progress.
        bottomListView.loadingMore = true;
        bottomListView.triggerLoadMore();
	}		
}
