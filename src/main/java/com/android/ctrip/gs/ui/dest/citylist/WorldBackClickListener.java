/*
 * Closes the world fragment's hosting activity when the bound view is clicked.
 */
package com.android.ctrip.gs.ui.dest.citylist;

import android.view.View;

class WorldBackClickListener implements View.OnClickListener{
	final GSWorldFragment fragment;
	WorldBackClickListener(GSWorldFragment fragment){
		this.fragment = fragment;
	}
	 
	@Override 
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
};
