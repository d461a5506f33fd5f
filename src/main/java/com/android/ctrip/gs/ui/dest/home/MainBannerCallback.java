/*
 * Hands the banner list from the main response to PHome.onBannersLoaded.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetMainForNewAppResponseModel;

class MainBannerCallback extends GSApiCallback<GetMainForNewAppResponseModel> {
    private final PHome home;

    MainBannerCallback(PHome home, Context context) {
        super(context);
        this.home = home;
    }

    @Override
    protected void onSuccess(GetMainForNewAppResponseModel result) {
        home.onBannersLoaded(result.BannerList);
    }

    @Override
    protected void onError(int status, String description) {
        GSCommonUtil.trackEventSimple("GetMainForNewApp_fail");
        // Failure still calls onBannersLoaded, passing null after logging a tracking event, so the
        // receiver has to accept null.
        home.onBannersLoaded(null);
    }
}
