package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.utils.login.GSLoginManager;

import java.util.Locale;

class CouponsLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    CouponsLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            String couponUrl = String.format(Locale.getDefault(), GSH5Url.getFullUrl("/webapp/cpage/mypoints?from=gs"),
                    "");
            GSWebFragment.start(fragment.activity, couponUrl, "我的优惠券");
        }
    }
}
