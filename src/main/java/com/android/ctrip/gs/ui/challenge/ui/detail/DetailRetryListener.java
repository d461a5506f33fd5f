package com.android.ctrip.gs.ui.challenge.ui.detail;

import android.view.View;

/**
 * The loading view's retry button asks for the mission again.
 */
class DetailRetryListener implements View.OnClickListener {

	private final GSChallengeMissionDetailFragment fragment;

	DetailRetryListener(GSChallengeMissionDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}
}
