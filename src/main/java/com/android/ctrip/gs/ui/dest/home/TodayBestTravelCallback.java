/*
 * Forwards today's best travel response to PHome. On failure it logs a tracking event, then hides
 * loading and refreshes the travel card, in that order.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GetTodayBestTravelResponseModel;

class TodayBestTravelCallback extends GSApiCallback<GetTodayBestTravelResponseModel> {
    private final PHome home;

    TodayBestTravelCallback(PHome home, Context context) {
        super(context);
        this.home = home;
    }

    @Override
    protected void onSuccess(GetTodayBestTravelResponseModel result) {
        home.onTodayBestLoaded(result);
    }

    @Override
    protected void onError(int status, String description) {
        GSCommonUtil.trackEventSimple("GetTodayBestTravel_fail");
        // On failure the loading indicator is dismissed and the travel card shows its failure.
        home.hideLoading();
        home.refreshTravel();
    }
}
