/*
 * Receives the banner list response and, for the first banner only, starts a background thread
 * that loads its image and then shows it in a dialog. Errors are ignored.
 */
package com.android.ctrip.gs.ui;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.BannerList__;
import gs.business.model.api.model.GetBannerListResponseModel;

class BannerApiCallback extends GSApiCallback<GetBannerListResponseModel> {

    final GSMainActivity activity;

    BannerApiCallback(GSMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetBannerListResponseModel model) {
        // A null model or an empty list shows nothing, and entries after the first are never used.
        if (model != null && model.BannerList.size() > 0) {
            BannerList__ banner = model.BannerList.get(0);
            Thread thread = new Thread(new BannerImageLoadRunnable(this, new BannerResponseListener(this, banner), banner));
            thread.start();
        }
    }


    @Override
    protected void onError(int errorCode, String errorMessage) {
    }
}
