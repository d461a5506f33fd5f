/*
 * Applies the result of the claim that CouponLoginCallback sends after login, reaching the
 * CouponClaimClickListener views through parent.parent. With HasCoupon set, it fills the
 * chinaCouponView and overseaCouponView cards and gives each a listener that opens the hotel web
 * page. It then adds the cards whose amount is non-zero to couponList, hides the loading layout
 * and shows the result layout. Without a coupon, only the status line and the hint change; an HTTP
 * error or network failure shows the failure text and relabels the button for retry.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSCommonUtil;
import gs.business.retrofit2.models.ResumeHotelCouponResponseModel;

class LoginClaimResponseCallback implements retrofit2.Callback<ResumeHotelCouponResponseModel> {
    final CouponLoginCallback parent;

    LoginClaimResponseCallback(CouponLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(final retrofit2.Call<ResumeHotelCouponResponseModel> call, final retrofit2.Response<ResumeHotelCouponResponseModel> response) {
        // A non-2xx response is handled the same way as a network failure, through onFailure with
        // a null throwable.
        if (response.isSuccessful()) {
            ResumeHotelCouponResponseModel showDialog = response.body();
            if (!showDialog.HasCoupon) {
                parent.parent.statusText.setText("优惠券已领取或已失效");
                parent.parent.hintView.setVisibility(View.GONE);
            } else {
                GSCommonUtil.trackEventSimple("c_CouponDone");

                TextView typeTextView = (TextView) parent.parent.chinaCouponView.findViewById(R.id.type);
                TextView nameTextView = (TextView) parent.parent.chinaCouponView.findViewById(R.id.name);
                TextView moneyTextView = (TextView) parent.parent.chinaCouponView.findViewById(R.id.money);
                // The card listeners climb back through this object to reach the claim listener's
                // FragmentActivity context.
                parent.parent.chinaCouponView.setOnClickListener(new ChinaCouponClickListener(this));
                typeTextView.setText("酒店");
                nameTextView.setText("攻略专享国内酒店优惠券");
                // A missing coupon leaves the amount text untouched and the card unadded; a zero
                // amount is displayed, but the card is still not added.
                if (showDialog.ChinaCoupon != null) {
                    moneyTextView.setText("" + showDialog.ChinaCoupon.CouponAmount);
                    if (showDialog.ChinaCoupon.CouponAmount != 0) {
                        parent.parent.couponList.addView(parent.parent.chinaCouponView);
                    }
                }


                typeTextView = (TextView) parent.parent.overseaCouponView.findViewById(R.id.type);
                nameTextView = (TextView) parent.parent.overseaCouponView.findViewById(R.id.name);
                moneyTextView = (TextView) parent.parent.overseaCouponView.findViewById(R.id.money);
                parent.parent.overseaCouponView.setOnClickListener(new OverseaCouponClickListener(this));
                typeTextView.setText("酒店");
                nameTextView.setText("攻略专享海外酒店优惠券");
                if (showDialog.OverSeaCoupon != null) {
                    moneyTextView.setText("" + showDialog.OverSeaCoupon.CouponAmount);
                    if (showDialog.OverSeaCoupon.CouponAmount != 0) {
                        parent.parent.couponList.addView(parent.parent.overseaCouponView);
                    }
                }
                parent.parent.resultLayout.setVisibility(View.VISIBLE);
                parent.parent.loadingLayout.setVisibility(View.GONE);

            }
        } else {
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(final retrofit2.Call<ResumeHotelCouponResponseModel> call, final Throwable throwable) {
        // Layouts keep their visibility; only these two texts change.
        parent.parent.statusText.setText("糟糕！领取失败！");
        parent.parent.claimButton.setText("点击重试");
    }
}
