/*
 * Handles the login result by opening the coupon web page, at a fixed URL and with a fixed title,
 * in the web fragment; any other result does nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.utils.login.GSLoginManager;

class CouponsLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    CouponsLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            GSWebFragment.start(fragment.activity, "https://smarket.travel.example/webapp/promocode/index", "我的优惠券");
        }
    }
}
