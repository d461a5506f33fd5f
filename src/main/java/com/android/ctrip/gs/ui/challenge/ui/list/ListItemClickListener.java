/*
 * Turns a tap on a mission row into a detail request model. The detail fragment then opens in the
 * shared host activity with that model's arguments.
 */
package com.android.ctrip.gs.ui.challenge.ui.list;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.challenge.ui.detail.GSChallengeMissionDetailFragment;

import gs.business.model.api.model.ChallengeMissionList;
import gs.business.model.api.model.GetChallengeMissionDetailRequestModel;
import gs.business.view.GSCommonActivity;

/**
 * Opens the tapped mission's detail page, asked for at the coordinates of the mission.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	private final GSChallengeMissionListFragment fragment;

	ListItemClickListener(GSChallengeMissionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Positions holding no ChallengeMissionList, and taps while the fragment has no activity,
		// are ignored.
		if (!(item instanceof ChallengeMissionList) || fragment.getActivity() == null) {
			return;
		}
		ChallengeMissionList mission = (ChallengeMissionList) item;
		GetChallengeMissionDetailRequestModel model = new GetChallengeMissionDetailRequestModel();
		model.ChallengeMissionId = mission.ChallengeMissionId;
		model.Lat = mission.Lat;
		model.Lon = mission.Lon;
		// The fragment built by newInstance is used only for its arguments; the class and that
		// bundle are what GSCommonActivity receives.
		GSCommonActivity.start(fragment.getActivity(), GSChallengeMissionDetailFragment.class,
				GSChallengeMissionDetailFragment.newInstance(model).getArguments());
	}
}
