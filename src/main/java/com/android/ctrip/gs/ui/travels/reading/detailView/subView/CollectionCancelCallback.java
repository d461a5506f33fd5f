/*
 * Handles the server reply to a request that removes an item from the user's collection. Only a
 * reply that counts as a success clears the shared title's collected flag and resets its icon;
 * every other outcome shows a toast and leaves the title as it was.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.utils.GSStringHelper;
import gs.business.utils.GSToastHelper;

class CollectionCancelCallback extends GSApiCallback<GSCollectionCancelResponseModel> {

    final GSTravelsDetailTitle title;

    CollectionCancelCallback(GSTravelsDetailTitle title, Context context) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {

        GSToastHelper.showToast("取消收藏失败，请重新尝试");
    }

    @Override
    protected void onSuccess(GSCollectionCancelResponseModel response) {

        if(response != null){

            // A code of 0 succeeds. A -1 also counts as success when its message contains the
            // cancelled text, so that reply clears the flag too.
            if(response.ResultCode == 0 || (response.ResultCode == -1 && !GSStringHelper.isEmpty(response.ResultMessage) && response.ResultMessage.contains("已取消"))){

                title.collected = false;
                title.collectIcon.setImageResource(R.drawable.poi_title_not_collect);
                GSToastHelper.showToast("已取消");

            } else {

                GSToastHelper.showToast(GSStringHelper.isEmpty(response.ResultMessage)? "取消收藏失败" : response.ResultMessage);
            }

        } else {

            GSToastHelper.showToast("取消收藏失败");
        }
    }
}
