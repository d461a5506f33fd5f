/*
 * Runnable that resets the load-more footer after a load, according to the list's loadMoreMode,
 * but only when no load is still running.
 */
package ctrip.android.strategy.util;

import android.view.View;

class BottomRefreshModeRunnable implements Runnable {

	final CtripBottomRefreshListView bottomListView;

	BottomRefreshModeRunnable(CtripBottomRefreshListView bottomRefreshListView) {
		this.bottomListView = bottomRefreshListView;
	}
	
	@Override
	public void run() {
		if(!bottomListView.loadingMore) {
        	/**上拉加载模式*/
        	switch(bottomListView.loadMoreMode) {
	        	case SLIDETOLOAD://滑动到底部时加载模式
	        		// This moves the selection back one item from the first visible item, so
	        		// firstVisibleItem 5 selects 4.
	        		bottomListView.setSelection(bottomListView.firstVisibleItem - 1);
	                bottomListView.loadFailLayout.setVisibility(View.GONE);
	        		break;
	            // In click mode the "tap to load" prompt is shown again so the user can ask for
	            // the next page.
	            case CLICKTOLOAD://点击加载模式
	            	bottomListView.clickToLoadMore.setVisibility(View.VISIBLE);
	                bottomListView.loadFailLayout.setVisibility(View.GONE);
	        		break;
	            default:	
                break;
        	}
        }
	}			
}
