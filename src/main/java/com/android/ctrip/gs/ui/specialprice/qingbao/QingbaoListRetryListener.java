package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.view.View;

/**
 * The loading view's retry button asks for the intel list again.
 */
class QingbaoListRetryListener implements View.OnClickListener {

	private final GSSpecialPriceQingbaoFragment fragment;

	QingbaoListRetryListener(GSSpecialPriceQingbaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadingLayout.showLoading();
		fragment.loadGoods();
	}
}
