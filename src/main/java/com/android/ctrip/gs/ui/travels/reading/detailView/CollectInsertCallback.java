/*
 * Handles the server reply to an add-to-collection request for the old travel-note detail
 * fragment: on success it sets collected to true and shows the specialprice_collect_p icon and a
 * toast. A null reply, other codes and request errors all show the same retry toast and leave the
 * flag unchanged.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.utils.GSToastHelper;

class CollectInsertCallback extends GSApiCallback<GSCollectionInsertResponseModel> {

    final GSTravelsOldDetailFragment fragment;

    CollectInsertCallback(GSTravelsOldDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GSCollectionInsertResponseModel data) {
        if (data != null) {
            // Result code 10 is accepted along with 0 and gets the same treatment.
            if (data.ResultCode == 0 || data.ResultCode == 10) {
                fragment.collected = true;
                fragment.collectButton.setImageResource(R.drawable.specialprice_collect_p);
                GSToastHelper.showToastCenter("收藏成功");
            } else
                GSToastHelper.showToastCenter("收藏君不在家，请重试");
        } else
            GSToastHelper.showToastCenter("收藏君不在家，请重试");
    }

    @Override
    protected void onError(int code, String msg) {
        GSToastHelper.showToastCenter("收藏君不在家，请重试");
    }
}
