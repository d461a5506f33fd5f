/*
 * Sends the district-info API result back into DestinationActivity. Success passes the response
 * model to showDistrictInfo, and an error makes the activity's loading layout show its exception
 * view.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;

class DistrictInfoCallback extends GSApiCallback<GetDistrictInfoForGsAppResponseModel> {
    final DestinationActivity activity;

    DistrictInfoCallback(DestinationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetDistrictInfoForGsAppResponseModel response) {
        activity.showDistrictInfo(response);
    }

    @Override
    protected void onError(int i, String s) {
        // The error code is passed through unchanged, so the exception view shown depends on it.
        activity.loadingLayout.showExceptionView(i);
    }
}
