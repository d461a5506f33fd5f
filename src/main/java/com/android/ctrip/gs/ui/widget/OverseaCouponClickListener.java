/*
 * Opens the hotel web page in GSWebFragment with an empty title when the overseaCouponView card
 * filled after a login-then-claim is tapped, using the CouponClaimClickListener context three
 * parents up.
 */
package com.android.ctrip.gs.ui.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

class OverseaCouponClickListener implements View.OnClickListener {

    final LoginClaimResponseCallback parent;

    OverseaCouponClickListener(LoginClaimResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start((FragmentActivity) parent.parent.parent.context, "http://m.travel.example/webapp/hotel/faketab?tab=3", "");
    }
}
