package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.view.View;

/**
 * A tap on the dimmed space below the lists closes the window.
 */
class SpaceClickListener implements View.OnClickListener {

	private final GSSpecialPriceSeletedWindow window;

	SpaceClickListener(GSSpecialPriceSeletedWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.hide(true);
	}
}
