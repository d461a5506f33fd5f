package com.android.ctrip.gs.ui.specialprice;

import android.app.Dialog;
import android.view.View;

import gs.business.common.GSPreferencesHelper;

/**
 * "Got it" on the booking notice: it is not shown again, and the notice closes.
 */
class KnowClickListener implements View.OnClickListener {

	private final GSSpecialPriceDetailFragment fragment;
	private final Dialog dialog;

	KnowClickListener(GSSpecialPriceDetailFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		GSPreferencesHelper.getInstance(fragment.activity).putBoolean("sp_specialprice_detail_toast", true);
		dialog.dismiss();
	}
}
