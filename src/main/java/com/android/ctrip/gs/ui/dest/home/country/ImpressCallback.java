/*
 * API callback for the country impression request. On success it binds the response into the
 * fragment's info, travel-info and music views in turn, then hides the loading view; on error it
 * shows the exception view for the error code.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.DestimpressResponseModel;

class ImpressCallback extends GSApiCallback<DestimpressResponseModel> {
    final GSCountryFragment fragment;

    ImpressCallback(GSCountryFragment f, Context context) {
        super(context);
        fragment = f;
    }

    @Override
    protected void onSuccess(DestimpressResponseModel data) {
        // A null payload changes nothing, so the loading view stays visible.
        if (data != null) {
            fragment.infoView.bind(data, fragment.countryInfo);
            fragment.travelInfoView.bind(data);
            fragment.musicPlayer.bind(data);
            fragment.loadingLayout.hideLoadingView();
        }
    }

    @Override
    protected void onError(int error, String errmsg) {
        fragment.loadingLayout.showExceptionView(error);
    }
}
