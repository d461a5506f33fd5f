/*
 * Moves the single selection mark of the window's start time list to the tapped row and refreshes
 * the adapter with the changed items. It then closes the window before reporting.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSelNormalAdapter.TypeItem;

/**
 * Picks one entry of the START_TIME filter: it alone is marked, the window closes and the caller hears
 * the entry's id and title.
 */
class StartTimeItemClickListener implements AdapterView.OnItemClickListener {

	private final GSSpecialPriceSeletedWindow window;
	private final GSSpecialPriceSeletedWindow.OnResponseListener callback;

	StartTimeItemClickListener(GSSpecialPriceSeletedWindow window, GSSpecialPriceSeletedWindow.OnResponseListener callback) {
		this.window = window;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps outside the list's range are ignored, leaving the marks and the window untouched.
		if (position < 0 || position >= window.startTimeItems.size()) {
			return;
		}
		for (TypeItem item : window.startTimeItems) {
			item.selected = false;
		}
		TypeItem item = window.startTimeItems.get(position);
		item.selected = true;
		window.startTimeAdapter.setItems(window.startTimeItems);
		// Only row 0 sets startTimeAllSelected; tapping row 3, for example, clears it.
		window.startTimeAllSelected = position == 0;
		window.hide(true);
		// With a null callback the pick is only kept in the window.
		if (callback != null) {
			callback.onResponse(GSSpecialPriceSeletedWindow.SelType.START_TIME, new long[] { item.id }, item.title);
		}
	}
}
