package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionJudgeResponseModel;

/**
 * Syncs fragment.collected with the server's answer, and the icon when the note is already shown.
 */
class CollectJudgeCallback extends GSApiCallback<GSCollectionJudgeResponseModel> {

    final GSTravelsOldDetailFragment fragment;

    CollectJudgeCallback(GSTravelsOldDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(GSCollectionJudgeResponseModel data) {
        if (data.JudgeResult)
            fragment.collected = true;
        else
            fragment.collected = false;
        if (fragment.collectButton.getVisibility() == View.VISIBLE)
            fragment.bindCollectButton();
    }

    @Override
    protected void onError(int code, String msg) {
        // on failure the collected state stays as it is
    }
}
