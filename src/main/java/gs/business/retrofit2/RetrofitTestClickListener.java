/*
 * On each click, builds a new Service for the base URL and enqueues an asynchronous hotel-coupon
 * request with an empty GetActivityCouponRequestModel body. The result goes to a new
 * ResumeHotelCouponCallback.
 */
package gs.business.retrofit2;

import android.view.View;

import gs.business.retrofit2.models.GetActivityCouponRequestModel;
import gs.business.retrofit2.models.ResumeHotelCouponResponseModel;

import retrofit2.Call;

class RetrofitTestClickListener implements View.OnClickListener {

    final Retrofit2TestActivity activity;

    RetrofitTestClickListener(Retrofit2TestActivity fatherActivity) {

        activity = fatherActivity;
    }

    @Override
    public void onClick(View v) {

        Service service = ServiceGenerator.generate();

        Call<ResumeHotelCouponResponseModel> call =
                service.resumeHotelCoupon(new GetActivityCouponRequestModel());

        // enqueue returns at once, and the result is later delivered through the callback executor
        // configured in ServiceGenerator.
        call.enqueue(new ResumeHotelCouponCallback(this));
    }
}
