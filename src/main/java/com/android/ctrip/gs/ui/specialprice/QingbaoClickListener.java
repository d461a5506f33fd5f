/*
 * Header click listener used by GSSpecialPriceAdapter: it adds a new GSSpecialPriceQingbaoFragment
 * through the manager of the adapter's fragment.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.view.View;

import com.android.ctrip.gs.ui.specialprice.qingbao.GSSpecialPriceQingbaoFragment;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

/**
 * The "intel" half of the list header opens the intel list.
 */
class QingbaoClickListener implements View.OnClickListener {

	private final GSSpecialPriceAdapter adapter;

	QingbaoClickListener(GSSpecialPriceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// A detached fragment has no manager, so the click does nothing then.
		if (adapter.fragment.getFragmentManager() != null) {
			GSFragmentManager.addFragment(adapter.fragment.getFragmentManager(), new GSSpecialPriceQingbaoFragment());
		}
	}
}
