/*
 * On click, logs a "World_Click" event labelled "搜索", then opens the typed search screen on the
 * fragment's activity through GSSearchFragment.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.view.View;

import com.android.ctrip.gs.ui.dest.search.GSSearchFragment;

import gs.business.common.GSCommonUtil;

class WorldSearchClickListener implements View.OnClickListener{
	final GSWorldFragment fragment;
	WorldSearchClickListener(GSWorldFragment fragment){
		this.fragment = fragment;
	}
	 
	@Override
	public void onClick(View v) {
		GSCommonUtil.trackEventWithParams(
				"World_Click", "搜索", "", "");
		GSSearchFragment.startTypedSearch(fragment.getActivity());
	}
};
