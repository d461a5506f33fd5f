package com.android.ctrip.gs.ui.specialprice;

import gs.business.utils.login.GSLoginManager;

/**
 * After a sign-in started by the collect button, the goods is collected (or un-collected).
 */
class LoginCallback implements GSLoginManager.loginCallback {

	private final GSSpecialPriceDetailFragment fragment;

	LoginCallback(GSSpecialPriceDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginResult(int result) {
		if (!GSLoginManager.isLoggedIn() || fragment.goods == null) {
			return;
		}
		if (fragment.isCollected) {
			fragment.cancelCollection();
		} else {
			fragment.addCollection();
		}
	}
}
