/*
 * Passes a click to the list's own onClickListener when one is set, and otherwise ignores it.
 */
package ctrip.android.strategy.util;

import android.view.View;

class BottomRefreshForwardClickListener implements View.OnClickListener {

	final CtripBottomRefreshListView bottomListView;

	BottomRefreshForwardClickListener(CtripBottomRefreshListView bottomRefreshListView) {
		this.bottomListView = bottomRefreshListView;
	}
	
	@Override
	public void onClick(View v) {
		if(bottomListView.onClickListener != null) {
            bottomListView.onClickListener.onClick(v);
        }
	}			
}
