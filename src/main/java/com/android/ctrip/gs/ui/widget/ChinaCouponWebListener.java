/*
 * Opens the hotel web page in GSWebFragment with an empty title when the chinaCouponView card
 * filled by a direct claim is tapped; parent.parent is the CouponClaimClickListener supplying the
 * context.
 */
package com.android.ctrip.gs.ui.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

class ChinaCouponWebListener implements View.OnClickListener {

    final ClaimResponseCallback parent;

    ChinaCouponWebListener(ClaimResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start((FragmentActivity) parent.parent.context, "http://m.travel.example/webapp/hotel/faketab?tab=3", "");
    }
}
