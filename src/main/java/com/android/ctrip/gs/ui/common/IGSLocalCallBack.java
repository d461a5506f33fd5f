/*
 * Reports a locating outcome: a city model and address, or a failure reason.
 */
package com.android.ctrip.gs.ui.common;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeModel;

import ctrip.android.location.Address;
import ctrip.android.location.LocateResult;

public interface IGSLocalCallBack {

	void onLocated(GSHomeModel cityModel, Address address);

	void onLocateFailed(LocateResult.FailReason result);
}
