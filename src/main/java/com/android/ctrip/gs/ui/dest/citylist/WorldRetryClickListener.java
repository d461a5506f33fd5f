/*
 * On click, asks the world fragment to load its districts again through loadDistricts.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.view.View;

class WorldRetryClickListener implements View.OnClickListener{
	final GSWorldFragment fragment;
	WorldRetryClickListener(GSWorldFragment fragment){
		this.fragment = fragment;
	}
	 
	@Override
	public void onClick(View v) {
		fragment.loadDistricts();
	}
};
