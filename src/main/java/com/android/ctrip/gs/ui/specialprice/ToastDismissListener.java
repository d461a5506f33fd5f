package com.android.ctrip.gs.ui.specialprice;

import android.content.DialogInterface;

/**
 * Once the one-time booking notice is closed, the jump to the supplier goes on.
 */
class ToastDismissListener implements DialogInterface.OnDismissListener {

	private final GSSpecialPriceDetailFragment fragment;

	ToastDismissListener(GSSpecialPriceDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.jumpToSupplier();
	}
}
