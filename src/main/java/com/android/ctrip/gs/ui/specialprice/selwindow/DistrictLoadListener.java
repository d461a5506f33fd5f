package com.android.ctrip.gs.ui.specialprice.selwindow;

/**
 * Destinations asked for by the destination filter have come: the filter shows them, if it is
 * still the one open.
 */
class DistrictLoadListener implements GSSpecialPriceSeletedWindow.OnResponseListener {

	private final GSSpecialPriceSeletedWindow window;

	DistrictLoadListener(GSSpecialPriceSeletedWindow window) {
		this.window = window;
	}

	@Override
	public void onResponse(GSSpecialPriceSeletedWindow.SelType from, long[] ids, String label) {
		if (window.selType == GSSpecialPriceSeletedWindow.SelType.DEST_ADDRESS && window.isShowing()) {
			window.showDestLayout();
		}
	}
}
