/*
 * Handles the destination list request of the filter window. It clears the in-flight flag, copies
 * the districts and stamps the save time when saving succeeds. It then fills the destination
 * filter and hides its loading frame before telling the listener. A failure only clears the flag
 * and, unless ignoreFrame is set, shows the error on the frame.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.content.Context;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DestinationDistrictList;
import gs.business.model.api.model.GetDestinationDistrictListResponseModel;

import java.util.ArrayList;

/**
 * Keeps the destinations (cached for a day), fills the destination filter and tells the waiting
 * listener.
 */
class DistrictsResponseCallback extends GSApiCallback<GetDestinationDistrictListResponseModel> {

	private final GSSpecialPriceSeletedWindow window;
	private final GSSpecialPriceSeletedWindow.OnResponseListener listener;
	private final boolean ignoreFrame;

	DistrictsResponseCallback(GSSpecialPriceSeletedWindow window, Context context,
			GSSpecialPriceSeletedWindow.OnResponseListener listener, boolean ignoreFrame) {
		super(context);
		this.window = window;
		this.listener = listener;
		this.ignoreFrame = ignoreFrame;
	}

	@Override
	protected void onSuccess(GetDestinationDistrictListResponseModel model) {
		// Cleared on both outcomes so the window can ask again.
		window.districtsRequested = false;
		ArrayList<DestinationDistrictList> districts = new ArrayList<DestinationDistrictList>(model.DestinationDistrictList);
		// The timestamp is written only when saveDistricts reports success, so a failed save
		// leaves the old stamp in place.
		if (window.saveDistricts(districts)) {
			GSPreferencesHelper.getInstance(window.act).putLong(GSSpecialPriceSeletedWindow.DISTRICT_VALID_TIME_KEY,
					System.currentTimeMillis());
		}
		window.setDistrictList(districts);
		window.frameLayout.hideLoading();
		if (listener != null) {
			listener.onResponse(GSSpecialPriceSeletedWindow.SelType.DEST_ADDRESS, null, null);
		}
	}

	@Override
	protected void onError(int errorCode, String errorDescription) {
		window.districtsRequested = false;
		if (!ignoreFrame) {
			window.frameLayout.showErrorCode(errorCode);
		}
	}
}
