package com.android.ctrip.gs.ui.challenge.ui.list;

import android.widget.ListView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pulling up at the end of the list loads the next page.
 */
class ListRefreshListener implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {

	private final GSChallengeMissionListFragment fragment;

	ListRefreshListener(GSChallengeMissionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		fragment.loadPage(fragment.pageIndex);
	}
}
