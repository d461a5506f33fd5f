/*
 * Handles the coupon service's reply for a finished comment. A coupon dialog is shown only if the
 * fragment is still attached, the reply is non-null and carries a non-empty RedirectUrl. A failure
 * toasts a short message.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.ctrip.gs.ui.dest.comment.view.GSCouponDialog4CMT;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetActivityCouponResponseModel;

class CouponResponseCallback extends Retrofit2Callback {
    final CouponRequestCallBack callBack;

    CouponResponseCallback(CouponRequestCallBack couponRequestCallBack) {
        this.callBack = couponRequestCallBack;
    }

    @Override
    public void onSuccess(Object data) {
        handleCoupon((GetActivityCouponResponseModel) data);
    }

    public void handleCoupon(GetActivityCouponResponseModel couponModel) {
        if (this.callBack.fragment.getActivity() != null) {
            if (couponModel != null) {
                if (!TextUtils.isEmpty(couponModel.RedirectUrl)) {
                    // hasLoaded makes the dialog appear at most once per fragment; later
                    // successful replies set the flag again but show nothing.
                    if (!this.callBack.fragment.hasLoaded) {
                        GSCouponDialog4CMT.show(this.callBack.fragment.getActivity(), couponModel);
                    }
                    // The flag is set only when a RedirectUrl was present, so a reply without one
                    // leaves a later reply free to show the dialog.
                    this.callBack.fragment.hasLoaded = true;
                }
            }
        }
    }

    @Override
    public void onFailure(int errorId, String error) {
        if (this.callBack.fragment.getActivity() != null) {
            // Skipped when the fragment is detached.
            Toast.makeText(this.callBack.fragment.getActivity(), "抱歉领取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
