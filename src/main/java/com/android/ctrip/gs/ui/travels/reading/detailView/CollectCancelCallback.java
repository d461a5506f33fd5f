/*
 * Handles the server reply to a cancel-collection request for the old travel-note detail fragment.
 * A reply that counts as success sets the fragment's collected flag to false and switches the
 * collect button to the specialprice_collect_n icon; anything else leaves the flag alone and only
 * shows a toast.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.utils.GSStringHelper;
import gs.business.utils.GSToastHelper;

class CollectCancelCallback extends GSApiCallback<GSCollectionCancelResponseModel> {

    final GSTravelsOldDetailFragment fragment;

    CollectCancelCallback(GSTravelsOldDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GSCollectionCancelResponseModel data) {
        if (data != null) {
            // ResultCode 0 is success, and -1 is still treated as cancelled when ResultMessage
            // contains the same text the success toast shows.
            if (data.ResultCode == 0 || (data.ResultCode == -1 && !GSStringHelper.isEmpty(data.ResultMessage) && data.ResultMessage.contains("已取消"))) {
                fragment.collected = false;
                fragment.collectButton.setImageResource(R.drawable.specialprice_collect_n);
                GSToastHelper.showToastCenter("已取消");
            } else
                GSToastHelper.showToastCenter(GSStringHelper.isEmpty(data.ResultMessage) ? "取消收藏失败" : data.ResultMessage);
        } else
            GSToastHelper.showToastCenter("取消收藏失败");
    }

    @Override
    protected void onError(int code, String msg) {
        GSToastHelper.showToastCenter("取消收藏失败，请重新尝试");
    }
}
