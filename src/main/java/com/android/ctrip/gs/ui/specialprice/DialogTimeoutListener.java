package com.android.ctrip.gs.ui.specialprice;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.widget.dialog.GSNormalDialog;

/**
 * When the countdown notice ends on its own, the supplier's booking page opens.
 */
class DialogTimeoutListener implements GSNormalDialog.OnDismissListener {

	private final GSSpecialPriceDetailFragment fragment;

	DialogTimeoutListener(GSSpecialPriceDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(boolean isForceCanceled) {
		if (!isForceCanceled && fragment.goods != null && fragment.activity != null) {
			GSWebFragment.start(fragment.activity, fragment.goods.Url, fragment.goods.Title);
		}
	}
}
