package com.android.ctrip.gs.ui.challenge.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.ui.challenge.entity.GSChallengeDetailViewEntity;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.widget.PinnedSectionListView;

/**
 * This list has no pinned sections; isPinned returns false for every position.
 */
public class GSChallengeMissionDetailViewAdapter extends
		CompatArrayAdapter<GSChallengeDetailViewEntity> implements PinnedSectionListView.Pinnable {

	public GSChallengeMissionDetailViewAdapter(Context context) {
		// Passes -1 as the layout resource, so every row view must come from getView.
		super(context, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		return view;
	}

	@Override
	public boolean isPinned(int position) {
		return false;
	}

}
