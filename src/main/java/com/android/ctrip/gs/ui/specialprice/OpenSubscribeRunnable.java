/*
 * Pushes a new GSSpecialPriceSubFragment with the given bundle as its arguments. SubscribeCallback
 * runs it directly when no matching subscription exists.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.ctrip.gs.ui.util.GSFragmentManager;

/**
 * Opens the subscribe page with the filter the user came from.
 */
class OpenSubscribeRunnable implements Runnable {

	private final Fragment owner;
	private final Bundle bundle;

	OpenSubscribeRunnable(Fragment owner, Bundle bundle) {
		this.owner = owner;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		// A detached owner has no fragment manager; nothing opens then.
		if (owner.getFragmentManager() == null) {
			return;
		}
		GSSpecialPriceSubFragment page = new GSSpecialPriceSubFragment();
		page.setArguments(bundle);
		GSFragmentManager.addFragment(owner.getFragmentManager(), page);
	}
}
