/*
 * Click listener for the destination field. It toggles the DEST_ADDRESS choice, whose result
 * SelectWindowListener stores as a tag and an id.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.view.View;

import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSeletedWindow;

/**
 * Opens (or closes) the DEST_ADDRESS choice of the select window.
 */
class ToClickListener implements View.OnClickListener {

	private final GSSpecialPriceSubFragment fragment;

	ToClickListener(GSSpecialPriceSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.selectWindow.toggleType(GSSpecialPriceSeletedWindow.SelType.DEST_ADDRESS);
	}
}
