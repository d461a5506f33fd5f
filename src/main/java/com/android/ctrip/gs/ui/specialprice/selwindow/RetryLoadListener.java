package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.view.View;

/**
 * The loading frame's retry button asks for the destinations again and shows them once there.
 */
class RetryLoadListener implements View.OnClickListener {

	private final GSSpecialPriceSeletedWindow window;

	RetryLoadListener(GSSpecialPriceSeletedWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.districtsRequested = false;
		window.loadDistricts(false, new DistrictLoadListener(window));
	}
}
