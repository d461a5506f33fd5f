/*
 * Handles the login result by opening the wallet web page, at a fixed URL and with a fixed title,
 * in the web fragment; any result other than RESULT_OK does nothing.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.utils.login.GSLoginManager;

class WalletLoginCallback implements GSLoginManager.loginCallback {

    final GSMineFragment fragment;

    WalletLoginCallback(GSMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        if (Activity.RESULT_OK == result) {
            GSWebFragment.start(fragment.activity,
                    "https://secure.travelapp.example/webapp/wallet/index", "我的钱包");
        }
    }
}
