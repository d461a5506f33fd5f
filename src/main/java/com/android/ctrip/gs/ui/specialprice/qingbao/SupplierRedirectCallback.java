package com.android.ctrip.gs.ui.specialprice.qingbao;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.widget.dialog.GSNormalDialog;

/**
 * When the countdown notice ends on its own, the supplier's page opens; cancelling stays here.
 */
class SupplierRedirectCallback implements GSNormalDialog.OnDismissListener {

	private final GSSpecialPriceQingbaoDetailFragment fragment;

	SupplierRedirectCallback(GSSpecialPriceQingbaoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(boolean isForceCanceled) {
		if (!isForceCanceled && fragment.goodsInfo != null && fragment.activity != null) {
			GSWebFragment.start(fragment.activity, fragment.goodsInfo.Url, fragment.goodsInfo.Title);
		}
	}
}
