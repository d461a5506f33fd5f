/*
 * Finishes a claim started while logged out: for login result -1 it sets the claim button to the
 * in-progress text and enqueues resumeHotelCoupon with LoginClaimResponseCallback, and any other
 * result changes nothing.
 */
package com.android.ctrip.gs.ui.widget;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.base.RequestBean;
import gs.business.utils.login.GSLoginManager;

//登陆
class CouponLoginCallback implements GSLoginManager.loginCallback {
    final CouponClaimClickListener parent;

    CouponLoginCallback(CouponClaimClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(int result) {
        if (-1 == result) {
            parent.claimButton.setText("领取中");
            ServiceGenerator.generate().resumeHotelCoupon(new RequestBean()).enqueue(new LoginClaimResponseCallback(this));
        }
    }
}
