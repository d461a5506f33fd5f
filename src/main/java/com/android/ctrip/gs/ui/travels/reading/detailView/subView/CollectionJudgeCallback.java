/*
 * Runs when the server answers whether the item is already collected; a failed check changes
 * nothing, so the title keeps whatever flag and icon it had.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.content.Context;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionJudgeResponseModel;

/**
 * Callback that sets the title's collected flag and its icon from the server's answer.
 */
class CollectionJudgeCallback extends GSApiCallback<GSCollectionJudgeResponseModel> {

    final GSTravelsDetailTitle title;

    CollectionJudgeCallback(GSTravelsDetailTitle title, Context context) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {

    }

    @Override
    protected void onSuccess(GSCollectionJudgeResponseModel response) {

        if(response.JudgeResult){

            title.collected = true;
        } else {

            title.collected = false;
        }
        // The icon is chosen from the flag just written, so flag and icon always agree after a
        // successful check.
        title.collectIcon.setImageResource(title.collected ? R.drawable.poi_title_collected : R.drawable.poi_title_not_collect);
    }
}
