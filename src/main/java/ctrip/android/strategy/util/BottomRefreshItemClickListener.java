/*
 * Passes item clicks to the list's own item listener, except for a tap on the last row, which is
 * the load-more footer.
 */
package ctrip.android.strategy.util;

import android.view.View;
import android.widget.AdapterView;

class BottomRefreshItemClickListener implements AdapterView.OnItemClickListener {

	final CtripBottomRefreshListView bottomListView;

	BottomRefreshItemClickListener(CtripBottomRefreshListView bottomRefreshListView) {
		this.bottomListView = bottomRefreshListView;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// getCount counts every row the list shows. With 11 rows, only a tap at position 10 is
    	// dropped.
    	if(position != parent.getCount() - 1) {
    		if(bottomListView.onItemClickListener != null) {
                bottomListView.onItemClickListener.onItemClick(parent, view, position, id);
            }
		} else {
			// 最后一项是点击加载更多的item，不做item的点击
		}
    }	
}
