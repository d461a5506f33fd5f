package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSelNormalAdapter.TypeItem;

/**
 * Picks a place on the right: it alone is marked across all groups, the window closes and the
 * caller hears the group and place ids.
 */
class DestItemClickListener implements AdapterView.OnItemClickListener {

	private final GSSpecialPriceSeletedWindow window;
	private final GSSpecialPriceSeletedWindow.OnResponseListener callback;

	DestItemClickListener(GSSpecialPriceSeletedWindow window, GSSpecialPriceSeletedWindow.OnResponseListener callback) {
		this.window = window;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= window.destItems.size()) {
			return;
		}
		window.clearDestSelection();
		TypeItem item = window.destItems.get(position);
		item.selected = true;
		window.destRightAdapter.setItems(window.destItems);
		window.destAllSelected = position == 0 && item.parentId == window.defaultDestType;
		window.hide(true);
		if (callback != null) {
			callback.onResponse(GSSpecialPriceSeletedWindow.SelType.DEST_ADDRESS, new long[] { item.parentId, item.id }, item.title);
		}
	}
}
