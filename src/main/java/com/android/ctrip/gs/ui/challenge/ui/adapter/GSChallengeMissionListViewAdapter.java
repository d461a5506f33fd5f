/*
 * Renders challenge missions as GSDekaronListItem rows. The row layout is inflated only when no
 * view is recycled, and the item view is cached in a ViewHolder tag.
 */
package com.android.ctrip.gs.ui.challenge.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.ChallengeMissionList;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.widget.GSDekaronItem;
import com.android.ctrip.gs.ui.widget.GSDekaronListItem;

public class GSChallengeMissionListViewAdapter extends
		CompatArrayAdapter<ChallengeMissionList> {

	private LayoutInflater inflater;

	public GSChallengeMissionListViewAdapter(Context context) {
		super(context, -1);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChallengeMissionList item = getItem(position);
		// A fresh holder is made on every call but kept only for a new row; a recycled row reuses
		// the holder stored in its tag.
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.gs_challenge_listview_item_layout, null);
			holder.item = (GSDekaronListItem) convertView
					.findViewById(R.id.challenge_listview_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// cycles through the five item styles
		holder.item.setDekaronType(GSDekaronItem.DekaronType.getDekaronType(position % 5));
		holder.item.setName(item.ChallengeMissionName);
		// The two count lines read, for example, "12人挑战" and "3人感兴趣".
		holder.item.setPrimaryText(item.ChallengeCount + "人挑战");
		holder.item.setSecondaryText(item.InterestedCount + "人感兴趣");
		return convertView;
	}

	static class ViewHolder {
		View itemView;
		GSDekaronListItem item;
	}

}
