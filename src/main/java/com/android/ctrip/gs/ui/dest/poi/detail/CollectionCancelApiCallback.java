/*
 * Handles the reply to a remove-from-collection request by writing the outcome into the detail
 * fragment's shared collected flag and its collect button icon.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.utils.GSToastHelper;

/**
 * 取消收藏
 */
class CollectionCancelApiCallback extends GSApiCallback<GSCollectionCancelResponseModel> {
    GSPOIDetailFragment poiDetailFragment;

    CollectionCancelApiCallback(GSPOIDetailFragment poiDetailFragment, Context context) {
        super(context);
        this.poiDetailFragment = poiDetailFragment;
    }

    @Override
    protected void onSuccess(GSCollectionCancelResponseModel result) {
        // Either result code leaves the fragment marked not collected with the empty icon; only
        // the toast text differs.
        if (result.ResultCode == 0) {
            GSToastHelper.showToastCenter("取消收藏成功");
            poiDetailFragment.collected = false;
            poiDetailFragment.collectButton.setImageResource(R.drawable.poi_title_not_collect);
        } else {
            GSToastHelper.showToastCenter("已取消");
            poiDetailFragment.collected = false;
            poiDetailFragment.collectButton.setImageResource(R.drawable.poi_title_not_collect);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        // On error the flag and icon keep their previous values, so the button still reflects the
        // old state.
        GSToastHelper.showToastCenter("取消收藏失败");
    }
}
