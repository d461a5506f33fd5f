/*
 * Handles a tab click: the clicked view must be a GSTabIndicator.TabView, which is highlighted,
 * and the indicator's ViewPager moves to its index.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final GSTabIndicator tabIndicator;

	TabClickListener(GSTabIndicator indicator) {
		this.tabIndicator = indicator;
	}

	@Override
	public void onClick(View v) {
		GSTabIndicator.TabView tab = (GSTabIndicator.TabView) v;
		tabIndicator.highlightTab(tab);
		int index = tab.index;
		tabIndicator.viewPager.setCurrentItem(index);
	}
}
