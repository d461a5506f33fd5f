/*
 * Handles a tap on the left-hand destination group list of the filter window. It moves the single
 * selection mark to the tapped group and records its index. The right-hand list then takes the
 * group's children, and a childless group ends the pick at once with place id 0.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSelNormalAdapter.TypeItem;

/**
 * Picks a destination group on the left: the right list shows its places. A group without places
 * is itself the choice.
 */
class DestGroupItemClickListener implements AdapterView.OnItemClickListener {

	private final GSSpecialPriceSeletedWindow window;
	private final GSSpecialPriceSeletedWindow.OnResponseListener callback;

	DestGroupItemClickListener(GSSpecialPriceSeletedWindow window, GSSpecialPriceSeletedWindow.OnResponseListener callback) {
		this.window = window;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the group list are ignored.
		if (position < 0 || position >= window.destTypeItems.size()) {
			return;
		}
		for (TypeItem group : window.destTypeItems) {
			group.selected = false;
		}
		TypeItem group = window.destTypeItems.get(position);
		group.selected = true;
		window.selectedDestTypeIndex = position;
		window.destLeftAdapter.setItems(window.destTypeItems);
		if (group.children == null || group.children.isEmpty()) {
			// Any place picked earlier in another group is unmarked, because the group itself is
			// now the choice.
			window.clearDestSelection();
			window.destAllSelected = group.id == window.defaultDestType;
			window.hide(true);
			if (callback != null) {
				callback.onResponse(GSSpecialPriceSeletedWindow.SelType.DEST_ADDRESS, new long[] { group.id, 0 }, group.title);
			}
			return;
		}
		window.destItems = group.children;
		window.destRightAdapter.setItems(window.destItems);
	}
}
