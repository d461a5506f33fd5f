/*
 * Stores whether unread push content exists as a boolean preference under sp_isshow_rpt, written
 * through the application context rather than the splash activity.
 */
package com.android.ctrip.gs.ui;

import android.content.Context;

import com.android.ctrip.gs.GSApplication;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetUserSubscribePushResponseModel;

class PushSubscribeApiCallback extends GSApiCallback<GetUserSubscribePushResponseModel> {

    final GSSplashActivity activity;

    PushSubscribeApiCallback(GSSplashActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetUserSubscribePushResponseModel model) {
        GSPreferencesHelper spHelper = GSPreferencesHelper.getInstance(GSApplication.getInstance().getApplicationContext());
        // The value is true only when IsUnread equals 1; any other value, such as 0 or 2, stores
        // false.
        spHelper.putBoolean("sp_isshow_rpt", model.IsUnread == 1L);
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        GSPreferencesHelper spHelper = GSPreferencesHelper.getInstance(GSApplication.getInstance().getApplicationContext());
        // A failed request stores false rather than keeping an older value.
        spHelper.putBoolean("sp_isshow_rpt", false);
    }
}
