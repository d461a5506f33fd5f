/*
 * Fills the old detail fragment from the travel-detail reply: the first Result entry supplies the
 * collection type, url and district id, the url is loaded, and the collect and share buttons are
 * bound; an error shows the exception view with its code.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.Result_;

class TravelDetailInfoCallback extends GSApiCallback<GetTravelDetailForMobileResponseModel> {

    final GSTravelsOldDetailFragment fragment;

    TravelDetailInfoCallback(GSTravelsOldDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GetTravelDetailForMobileResponseModel data) {
        if (data != null && data.Result != null && !data.Result.isEmpty()) {
            Result_ result = data.Result.get(0);
            fragment.collectionType = result.TravelType;
            // The collected check starts before the buttons are bound, and its reply rebinds the
            // collect button only if that button is already visible by then.
            fragment.judgeCollected(fragment.id);
            fragment.url = result.Url;
            fragment.loadUrl(fragment.url);
            fragment.districtId = result.DistrictId;
            fragment.bindCollectButton();
            fragment.bindShareButton();
        }
    }

    @Override
    protected void onError(int code, String msg) {
        fragment.loadingView.showExceptionView(code);
    }
}
