/*
 * Receives the result of a Retrofit2 request. A successful GetCugListResponse goes to the
 * DestinationActivity's showCugList, while a failure is only logged and the activity is not told.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.util.Log;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetCugListResponse;

class CugListCallback extends Retrofit2Callback {
    final DestinationActivity activity;

    CugListCallback(DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the request returns a GetCugListResponse. Any other payload type throws
        // ClassCastException here, before anything is logged.
        handleCugList((GetCugListResponse) obj);
    }

    public void handleCugList(GetCugListResponse response) {
        Log.i("===devuser", "onSuccess: " + response);
        activity.showCugList(response);
    }

    @Override
    public void onFailure(int code, String errMsg) {
        Log.i("===devuser", "onSuccess: " + errMsg);
    }
}
