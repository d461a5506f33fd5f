/*
 * Holds the type, start address and start time ids from an earlier request and applies them once
 * the destination load reports back.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

/**
 * Applies a selection asked for before the destinations had come.
 */
class PendingSelectionListener implements GSSpecialPriceSeletedWindow.OnResponseListener {

	private final GSSpecialPriceSeletedWindow window;
	private final long typeId;
	private final long startAddressId;
	private final long startTimeId;

	PendingSelectionListener(GSSpecialPriceSeletedWindow window, long typeId, long startAddressId, long startTimeId) {
		this.window = window;
		this.typeId = typeId;
		this.startAddressId = startAddressId;
		this.startTimeId = startTimeId;
	}

	@Override
	public void onResponse(GSSpecialPriceSeletedWindow.SelType from, long[] ids, String label) {
		// The arguments from the load are ignored; only the stored ids are applied.
		window.applySelection(typeId, startAddressId, startTimeId);
	}
}
