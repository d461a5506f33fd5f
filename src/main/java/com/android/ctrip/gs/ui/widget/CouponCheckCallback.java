/*
 * Handles the check for a claimable hotel coupon. A successful response with HasCoupon shows the
 * coupon dialog built from the response body, and any other response does nothing. A failed call
 * records today's date in preferences and shows the no-login dialog instead.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;

import gs.business.common.GSPreferencesHelper;
import gs.business.retrofit2.models.ResumeHotelCouponResponseModel;

import java.text.SimpleDateFormat;

final class CouponCheckCallback implements retrofit2.Callback<ResumeHotelCouponResponseModel> {
    final Context context;
    final GSPreferencesHelper preferences;

    CouponCheckCallback(Context context, GSPreferencesHelper preferences) {

        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onResponse(retrofit2.Call<ResumeHotelCouponResponseModel> bCall, retrofit2.Response<ResumeHotelCouponResponseModel> response) {
        if (response.isSuccessful() && response.body().HasCoupon) {
            GSCouponDialog.showCouponDialog(context, response.body());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResumeHotelCouponResponseModel> call, Throwable throwable) {
        long time = System.currentTimeMillis();
        // The date is formatted as yyyy-MM-dd in the default time zone, so repeated failures on
        // the same day write the same value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = formatter.format(time);
        preferences.putString("sp_destination_key_hotel_show", nowDate);
        GSCouponDialog.showNoLoginDialog(context);
    }
}
