package com.android.ctrip.gs.ui.challenge.ui.list;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetChallengeMissionListResponseModel;

/**
 * Appends one page of missions; a failed first page shows the error view, a failed later page
 * steps the page index back so the next pull asks for it again.
 */
class ListResponseCallback extends GSApiCallback<GetChallengeMissionListResponseModel> {

	private final GSChallengeMissionListFragment fragment;
	private final int pageIndex;

	ListResponseCallback(GSChallengeMissionListFragment fragment, Context context, int pageIndex) {
		super(context);
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	protected void onSuccess(GetChallengeMissionListResponseModel model) {
		if (fragment.getView() == null) {
			return;
		}
		fragment.listView.onRefreshComplete();
		if (model.ChallengeMissionList != null) {
			fragment.adapter.addAll(model.ChallengeMissionList);
		}
		fragment.adapter.notifyDataSetChanged();
		if (pageIndex == 1 && fragment.adapter.getCount() == 0) {
			fragment.loadingLayout.showEmpty();
		} else {
			fragment.loadingLayout.hideLoading();
		}
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		if (fragment.getView() == null) {
			return;
		}
		fragment.listView.onRefreshComplete();
		if (pageIndex == 1) {
			fragment.loadingLayout.showErrorCode(errorCode);
		} else {
			fragment.pageIndex = pageIndex - 1;
		}
	}
}
