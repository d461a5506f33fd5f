/*
 * Calls loadData on the food detail fragment each time the attached view is tapped, so a tap
 * reruns its data load.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class FoodDetailClickListener implements View.OnClickListener {
	
	final GSFoodDetailFragment fragment;
	
	FoodDetailClickListener(GSFoodDetailFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();

	}
}
