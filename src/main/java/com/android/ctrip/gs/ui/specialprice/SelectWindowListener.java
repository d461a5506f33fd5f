/*
 * Receives the select window's choice and writes it to the subscribe page. A departure updates
 * startId, the from-text and the request's departure fields. A destination updates destinationTag,
 * toId, the to-text and the request's destination fields.
 */
package com.android.ctrip.gs.ui.specialprice;

import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSeletedWindow;

/**
 * A place picked in the select window becomes the subscription's departure or destination.
 */
class SelectWindowListener implements GSSpecialPriceSeletedWindow.OnResponseListener {

	private final GSSpecialPriceSubFragment fragment;

	SelectWindowListener(GSSpecialPriceSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(GSSpecialPriceSeletedWindow.SelType from, long[] ids, String label) {
		// Null ids change nothing.
		if (ids == null) {
			return;
		}
		// A departure uses only ids[0]. A destination reads ids[0] as its tag and ids[1] as its
		// id, so its array must hold at least two values. Any other SelType is ignored.
		if (from == GSSpecialPriceSeletedWindow.SelType.START_ADDRESS) {
			fragment.startId = ids[0];
			fragment.fromText.setText(label);
			fragment.subscribeRequest.DepartureId = ids[0];
			fragment.subscribeRequest.DepartureName = label;
		} else if (from == GSSpecialPriceSeletedWindow.SelType.DEST_ADDRESS) {
			fragment.destinationTag = ids[0];
			fragment.toId = ids[1];
			fragment.toText.setText(label);
			fragment.subscribeRequest.DestinationTag = ids[0];
			fragment.subscribeRequest.DestinationId = ids[1];
			fragment.subscribeRequest.DestinationName = label;
		}
	}
}
