package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.view.View;

/**
 * The loading view's retry button asks for the intel item again.
 */
class QingbaoDetailRetryListener implements View.OnClickListener {

	private final GSSpecialPriceQingbaoDetailFragment fragment;

	QingbaoDetailRetryListener(GSSpecialPriceQingbaoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadingLayout.showLoading();
		fragment.loadDetail();
	}
}
