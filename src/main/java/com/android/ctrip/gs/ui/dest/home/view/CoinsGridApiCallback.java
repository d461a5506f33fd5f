/*
 * Handles the response of an API request for a GSHomeCoinsGridView. On success it logs the
 * response, passes its Result flag to the owner's refreshShiMeiLInView and puts a
 * ShiMeiLinClickListener on the owner's food area. On error it only logs the message and code. The
 * cityCode and districtId fields are kept so that the listener can build its page address.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.Log;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.IsShiMeiLinDistrictResponseModel;

class CoinsGridApiCallback extends GSApiCallback<IsShiMeiLinDistrictResponseModel> {
    final GSHomeCoinsGridView owner;
    final String cityCode;
    final int districtId;

    CoinsGridApiCallback(GSHomeCoinsGridView owner, Context context, String cityCode, int districtId) {
        super(context);
        this.owner = owner;
        this.cityCode = cityCode;
        this.districtId = districtId;
    }

    @Override
    protected void onSuccess(IsShiMeiLinDistrictResponseModel responseModel) {
        Log.d(GSHomeCoinsGridView.TAG, responseModel.toString());
        owner.refreshShiMeiLInView(responseModel.Result);
        // Each successful response installs a new listener, so later clicks use the Result of the
        // latest response.
        owner.areaHolder.foodArea.setOnClickListener(new ShiMeiLinClickListener(this, responseModel));
    }

    @Override
    protected void onError(int returnCode, String errorMessage) {
        Log.d(GSHomeCoinsGridView.TAG, errorMessage);
        Log.d(GSHomeCoinsGridView.TAG, String.valueOf(returnCode));
    }
}
