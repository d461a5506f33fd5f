/*
 * Callback for the reading-count request. Success and error each only write a log line tagged
 * TravelView. The response model and the error code are not passed on.
 */
package com.ctrip.gs.note.features.reading.presenter;

import android.content.Context;
import android.util.Log;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.BaseResponseModel;

class TravelViewCallback extends GSApiCallback<BaseResponseModel> {
    final TravelViewPresenterImpl presenter;


    TravelViewCallback(TravelViewPresenterImpl presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(BaseResponseModel model) {
        Log.e("TravelView", "call success...");
    }

    @Override
    protected void onError(int code, String msg) {
        Log.e("TravelView", "call fail...");
    }
}
