/*
 * Moves the single selection mark of the window's start address list to the tapped row and
 * refreshes the adapter with the changed items. It then closes the window before reporting.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSelNormalAdapter.TypeItem;

/**
 * Picks one entry of the START_ADDRESS filter: it alone is marked, the window closes and the caller hears
 * the entry's id and title.
 */
class StartAddressItemClickListener implements AdapterView.OnItemClickListener {

	private final GSSpecialPriceSeletedWindow window;
	private final GSSpecialPriceSeletedWindow.OnResponseListener callback;

	StartAddressItemClickListener(GSSpecialPriceSeletedWindow window, GSSpecialPriceSeletedWindow.OnResponseListener callback) {
		this.window = window;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps outside the list's range are ignored, leaving the marks and the window untouched.
		if (position < 0 || position >= window.startAddressItems.size()) {
			return;
		}
		for (TypeItem item : window.startAddressItems) {
			item.selected = false;
		}
		TypeItem item = window.startAddressItems.get(position);
		item.selected = true;
		window.startAddressAdapter.setItems(window.startAddressItems);
		// Only row 0 sets startAddressAllSelected; tapping row 2, for example, clears it.
		window.startAddressAllSelected = position == 0;
		window.hide(true);
		// With a null callback the pick is only kept in the window.
		if (callback != null) {
			callback.onResponse(GSSpecialPriceSeletedWindow.SelType.START_ADDRESS, new long[] { item.id }, item.title);
		}
	}
}
