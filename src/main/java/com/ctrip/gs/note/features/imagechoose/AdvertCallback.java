/*
 * Receives an advert response for the multi-select image screen and shows the newer-guide overlay
 * only when the advert list has changed. showAdvert serializes the list to JSON and compares it
 * with the string kept in preferences. Failures are only logged.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ctrip.gs.note.newerguide.GSNewerGuideUtil;

import gs.business.common.GSPreferencesHelper;
import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.AdvertResponse;
import gs.business.utils.GSContextHolder;

class AdvertCallback extends Retrofit2Callback {
    final MultiSelectImageActivity activity;

    AdvertCallback(MultiSelectImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast throws ClassCastException if the response body is not an AdvertResponse.
        showAdvert((AdvertResponse) obj);
    }

    // Shows the guide only when the advert list differs from the one stored last time
    public void showAdvert(AdvertResponse response) {
        if (response == null || response.Result == null || response.Result.size() <= 0)
            return;

        if (!JSON.toJSONString(response.Result).equals(GSPreferencesHelper.getInstance(GSContextHolder.context).getString("sp_paipai_advett"))) {
            // The new JSON is stored before the guide opens, so a later response with an identical
            // list is skipped.
            GSPreferencesHelper.getInstance(GSContextHolder.context).putString("sp_paipai_advett", JSON.toJSONString(response.Result));
            GSNewerGuideUtil.show(activity, response.Result, new AdvertGuideClickListener(this));
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        Log.i("tag", "onFailure: ");
    }
}
