/*
 * Reacts to a share result with extra data by asking the coupon service for an activity coupon,
 * and passes the response to CouponResponseCallback. The plain onResult callback does nothing.
 */
package com.android.ctrip.gs.ui.dest.comment;

import com.umeng.socialize.bean.SocializeEntity;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetActivityCouponRequestModel;
import gs.business.utils.ICallBack;

class CouponRequestCallBack implements ICallBack<SocializeEntity, Integer> {
    final GSCommentDoneFragment fragment;

    CouponRequestCallBack(GSCommentDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultWithExtra(SocializeEntity arg0, Integer arg1) {
        GetActivityCouponRequestModel requestModel = new GetActivityCouponRequestModel();
        // The fragment's commentId is sent as the ActivityId of the coupon request.
        requestModel.ActivityId = this.fragment.commentId;
        ServiceGenerator.generate().getActivityCoupon(requestModel).enqueue(new CouponResponseCallback(this));
    }

    @Override
    public void onResult(SocializeEntity arg0) {
    }
}
