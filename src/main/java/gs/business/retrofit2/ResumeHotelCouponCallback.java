/*
 * Handles the hotel-coupon test response by passing a successful result to onCouponResult, whose
 * body is empty like onFailure's, so nothing is done with the result unless a subclass overrides
 * it.
 */
package gs.business.retrofit2;

import gs.business.retrofit2.models.ResumeHotelCouponResponseModel;

class ResumeHotelCouponCallback extends Retrofit2Callback<ResumeHotelCouponResponseModel> {

    final RetrofitTestClickListener listener;

    ResumeHotelCouponCallback(RetrofitTestClickListener father) {

        listener = father;
    }

    @Override
    public void onSuccess(ResumeHotelCouponResponseModel responseData) {


        onCouponResult(responseData);
    }

    @Override
    public void onFailure(int errorCode, String errorDesc) {

    }

    public void onCouponResult(ResumeHotelCouponResponseModel responseData) {

    }
}
