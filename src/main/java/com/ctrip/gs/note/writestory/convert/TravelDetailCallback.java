/*
 * Receives the travel detail requested by StoryConverter.fetchTravelDetail and opens the story
 * editor with the first returned story, converted by convertTravelResult.
 */
package com.ctrip.gs.note.writestory.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ctrip.gs.note.GSStoryActivity;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.Result_;

final class TravelDetailCallback extends GSApiCallback<GetTravelDetailForMobileResponseModel> {

    final Activity activity;

    TravelDetailCallback(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(GetTravelDetailForMobileResponseModel model) {
        // Only the first result is used; a null model, a null list or an empty list is just
        // logged.
        if (model != null && model.Result != null && !model.Result.isEmpty()) {
            Result_ rs = model.Result.get(0);
            // The c_edit event is tracked only on this path, before navigation.
            GSCommonUtil.trackEventWithParams("c_edit", "", "", "");
            GSStoryActivity.goToStoryActivityUsingData(activity, StoryConverter.convertTravelResult(rs));
        } else {
            Log.d(StoryConverter.TAG, "success to load data but story is invalid");
        }
    }

    @Override
    protected void onError(int i, String s) {
        // Failures are only logged; no screen is opened.
        Log.d(StoryConverter.TAG, "fail to load data");
    }
}
