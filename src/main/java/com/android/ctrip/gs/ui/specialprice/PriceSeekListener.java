/*
 * Seek-bar listener on the subscribe page: each progress change maps to a discount, writes it into
 * subscribeRequest and shows it in priceText.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.widget.SeekBar;

/**
 * The slider sets the discount asked for: 1 to 9 (tenths of the price, "折").
 */
class PriceSeekListener implements SeekBar.OnSeekBarChangeListener {

	private final GSSpecialPriceSubFragment fragment;

	PriceSeekListener(GSSpecialPriceSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is shifted by one and clamped to 1..9: 0 gives 1, 8 gives 9, and anything above
		// 8 stays 9.
		int discount = Math.max(1, Math.min(9, progress + 1));
		// The request keeps the discount as a string.
		fragment.subscribeRequest.Discount = String.valueOf(discount);
		fragment.priceText.setText(discount + "折以下");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
