/*
 * Receives the asynchronous answer to the request started by StoryConverter.fetchCugDetail,
 * converts a usable CUG detail and opens the story screen with it; an unusable body is only
 * logged.
 */
package com.ctrip.gs.note.writestory.convert;

import android.app.Activity;
import android.util.Log;

import com.ctrip.gs.note.GSStoryActivity;

import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.GetCugDetailResponse;

final class CugDetailCallback extends Retrofit2Callback {

    final Activity activity;
    final long cugId;
    final String source;

    CugDetailCallback(Activity activity, long cugId, String source) {
        this.activity = activity;
        this.cugId = cugId;
        this.source = source;
    }


    @Override
    public void onSuccess(Object body) {
        handleCugDetail((GetCugDetailResponse) body);
    }

    @Override
    public void onFailure(int i, String s) {

    }

    /**
     * Response, result and cugDetail must all be non-null; the cugId and source kept from
     * construction are passed on with the converted model.
     */
    public void handleCugDetail(GetCugDetailResponse cugDetailResponse) {
        if (cugDetailResponse == null || cugDetailResponse.result == null || cugDetailResponse.cugDetail == null) {
            Log.d(StoryConverter.TAG, "success to load data but story is invalid");
        } else {
            GSStoryActivity.goToStoryActivityUsingPaiPaiData(activity, StoryConverter.convertCugDetail(cugDetailResponse.cugDetail), (int) cugId, source);
        }
    }
}
