/*
 * Handles the reply to a collection-insert API call. A success result code marks the POI detail
 * fragment as collected and switches the collect icon. Any other code, or a transport error, shows
 * the same retry toast.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.utils.GSToastHelper;

class CollectionInsertCallback extends GSApiCallback<GSCollectionInsertResponseModel> {
    final GSPOIDetailFragment detailFragment;
    CollectionInsertCallback(GSPOIDetailFragment detailFragment, Context context) {
        super(context);
        this.detailFragment = detailFragment;
    }

    @Override
    protected void onSuccess(GSCollectionInsertResponseModel obj) {
        // Both 0 and 10 count as success. Any other code leaves the collected flag and the icon
        // unchanged.
        if (obj.ResultCode == 0 || obj.ResultCode == 10) {
            GSToastHelper.showToastCenter("收藏成功");
            detailFragment.collected = true;
            detailFragment.collectButton.setImageResource(R.drawable.poi_title_collected);
        } else {
            GSToastHelper.showToastCenter("收藏君不在家，请重试");
        }
    }

    @Override
    protected void onError(int status, String error) {
        GSToastHelper.showToastCenter("收藏君不在家，请重试");
    }
}
