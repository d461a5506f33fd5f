/*
 * Starts a hotel coupon claim on tap. A logged-out user is sent to member login with
 * CouponLoginCallback, which sends the claim only for login result -1. A logged-in user's claim is
 * sent at once with ClaimResponseCallback. Both paths set the button to the in-progress text
 * before enqueuing resumeHotelCoupon with a fresh RequestBean, and the callbacks later update the
 * views stored here.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.base.RequestBean;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

//领取
final class CouponClaimClickListener implements View.OnClickListener {
    /**
     * This must be a FragmentActivity, because the login call here and the coupon card listeners
     * both cast it.
     */
    final Context context;
    final TextView claimButton;
    final TextView statusText;
    final View hintView;
    final View chinaCouponView;
    final LinearLayout couponList;
    final View overseaCouponView;
    final LinearLayout resultLayout;
    final LinearLayout loadingLayout;

    CouponClaimClickListener(Context context, TextView claimButton, TextView statusText, View hintView, View chinaCouponView, LinearLayout couponList, View overseaCouponView, LinearLayout resultLayout, LinearLayout loadingLayout) {
        this.context = context;
        this.claimButton = claimButton;
        this.statusText = statusText;
        this.hintView = hintView;
        this.chinaCouponView = chinaCouponView;
        this.couponList = couponList;
        this.overseaCouponView = overseaCouponView;
        this.resultLayout = resultLayout;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onClick(View view) {
        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.loginWithMember((FragmentActivity) context, new CouponLoginCallback(this));
        } else {
            claimButton.setText("领取中");
            // enqueue returns at once; only ClaimResponseCallback changes the views afterwards.
            ServiceGenerator.generate().resumeHotelCoupon(new RequestBean()).enqueue(new ClaimResponseCallback(this));
        }
    }
}
