/*
 * Handles the mission-detail reply for the detail fragment. Success rebuilds the fragment's
 * entities and the adapter's rows and hides the loading view. Failure shows the error code
 * instead.
 */
package com.android.ctrip.gs.ui.challenge.ui.detail;

import android.content.Context;

import com.android.ctrip.gs.ui.challenge.entity.GSChallengeDetailViewEntity;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetChallengeMissionDetailResponseModel;

/**
 * Turns the mission into the detail rows (name, description, count, comments) and shows them.
 */
class DetailResponseCallback extends GSApiCallback<GetChallengeMissionDetailResponseModel> {

	private final GSChallengeMissionDetailFragment fragment;

	DetailResponseCallback(GSChallengeMissionDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetChallengeMissionDetailResponseModel model) {
		// A reply that arrives after the fragment's view is gone is dropped, so nothing is written
		// into a torn-down screen.
		if (fragment.getView() == null) {
			return;
		}
		fragment.entities = GSChallengeDetailViewEntity.buildEntities(model);
		// Clearing first makes a retry replace the rows instead of appending a second copy.
		fragment.adapter.clear();
		fragment.adapter.addAll(fragment.entities);
		fragment.adapter.notifyDataSetChanged();
		fragment.loadingLayout.hideLoading();
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		if (fragment.getView() != null) {
			fragment.loadingLayout.showErrorCode(errorCode);
		}
	}
}
