/*
 * Fetches how many lottery draws the user has and stores the count in the form's hintCounter,
 * which CommentSubmitCallback compares with 20 before opening the done screen.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.LotteryGetUserTimesResponseModel;

class LotteryTimesCallback extends GSApiCallback<LotteryGetUserTimesResponseModel> {
    final GSCommentAddFragment fragment;

    LotteryTimesCallback(GSCommentAddFragment fragment, Context ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(LotteryGetUserTimesResponseModel info) {
        // The count is narrowed to int, and the hint is redrawn at once with the current content
        // and a red %1$d template.
        fragment.hintCounter = (int) info.Result;
        fragment.updateHint(fragment.content, "<font color='red'>%1$d</font>");
    }

    @Override
    protected void onError(int code, String error) {

    }
}
