package com.android.ctrip.gs.ui.specialprice;

import android.view.View;

import com.android.ctrip.gs.ui.specialprice.jingxuan.GSSpecialPriceJingXuanFragment;

/**
 * The "picks" half of the list header opens the current picks issue.
 */
class JingXuanClickListener implements View.OnClickListener {

	private final GSSpecialPriceAdapter adapter;

	JingXuanClickListener(GSSpecialPriceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.fragment.getFragmentManager() != null) {
			GSSpecialPriceJingXuanFragment.show(adapter.fragment.getFragmentManager(), 0);
		}
	}
}
