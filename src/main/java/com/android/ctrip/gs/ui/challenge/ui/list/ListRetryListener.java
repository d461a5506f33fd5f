package com.android.ctrip.gs.ui.challenge.ui.list;

import android.view.View;

/**
 * The loading view's retry button asks for the current page again.
 */
class ListRetryListener implements View.OnClickListener {

	private final GSChallengeMissionListFragment fragment;

	ListRetryListener(GSChallengeMissionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadPage(fragment.pageIndex);
	}
}
