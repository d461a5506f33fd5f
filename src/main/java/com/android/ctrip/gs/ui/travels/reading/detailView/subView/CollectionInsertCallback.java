/*
 * Handles the server reply to a request that adds an item to the user's collection. On success it
 * sets the shared title's collected flag and icon; errors, null replies and unaccepted codes all
 * show the same retry toast.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.utils.GSToastHelper;

class CollectionInsertCallback extends GSApiCallback<GSCollectionInsertResponseModel> {

    final GSTravelsDetailTitle title;

    CollectionInsertCallback(GSTravelsDetailTitle title, Context context) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {

        GSToastHelper.showToast("收藏君不在家，请重试");
    }

    @Override
    protected void onSuccess(GSCollectionInsertResponseModel response) {

        if(response != null){

            // Codes 0 and 10 both count as collected; any other code leaves the flag and icon
            // untouched.
            if(response.ResultCode == 0 || response.ResultCode == 10){

                title.collected = true;
                title.collectIcon.setImageResource(R.drawable.poi_title_collected);
                GSToastHelper.showToast("收藏成功");

            } else {

                GSToastHelper.showToast("收藏君不在家，请重试");
            }

        } else {

            GSToastHelper.showToast("收藏君不在家，请重试");
        }
    }
}
