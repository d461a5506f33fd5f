/*
 * Receives whether the POI is already collected and stores it in the fragment's collected flag,
 * and only then starts loading the detail for the fragment's POI type.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionJudgeResponseModel;

/**
 * 收藏判断
 */
class CollectionJudgeApiCallback extends GSApiCallback<GSCollectionJudgeResponseModel> {
    GSPOIDetailFragment poiDetailFragment;

    CollectionJudgeApiCallback(GSPOIDetailFragment poiDetailFragment, Context context) {
        super(context);
        this.poiDetailFragment = poiDetailFragment;
    }

    @Override
    protected void onSuccess(GSCollectionJudgeResponseModel result) {

        if (result.JudgeResult) {
            poiDetailFragment.collected = true;
        } else {
            poiDetailFragment.collected = false;
        }
        // Detail loading is chained after this check so the detail callbacks can read collected
        // when they refresh the icon.
        poiDetailFragment.loadDetailByType(poiDetailFragment.poiType);
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        // A failed check falls back to not collected and shows the exception view instead of
        // loading the detail.
        poiDetailFragment.collected = false;
        poiDetailFragment.collectButton.setImageResource(R.drawable.poi_title_not_collect);
        poiDetailFragment.loadingLayout.showExceptionView();
    }
}
