package com.android.ctrip.gs.ui.challenge.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.ui.challenge.entity.GSChallengeDetailViewEntity;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.widget.PinnedSectionListView;

/**
 * This list has no pinned sections; isItemViewTypePinned returns false for every type.
 */
public class GSChallengeMissionDetailViewAdapter extends
		CompatArrayAdapter<GSChallengeDetailViewEntity> implements PinnedSectionListView.Pinnable {

	public GSChallengeMissionDetailViewAdapter(Context context) {
		// Passes -1 as the layout resource, so every row view must come from getView.
		super(context, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A list row must be a view: rows show the text their view type carries.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
		GSChallengeDetailViewEntity item = getItem(position);
		switch (item.viewType) {
		case CHALLENG_NAME:
			view.setText(item.missionName);
			break;
		case CHALLENG_DESCRIPTION:
			view.setText(item.description);
			break;
		case CHALLENG_COUNT:
			view.setText(item.challengeCount + "人挑战");
			break;
		default:
			view.setText(item.userName + ": " + item.comment);
		}
		return view;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return false;
	}

}
