/*
 * Finishes a lucky-draw commit for the comment fragment. Both outcomes first send message -1 to
 * the fragment's handler and then reveal the scratch card's result.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawCommitResponseModel;

class LotteryCommitCallback extends GSApiCallback<LotteryLuckyDrawCommitResponseModel> {
    final CommentDrawCallback drawCallback;

    LotteryCommitCallback(CommentDrawCallback drawCallback, Context context) {
        super(context);
        this.drawCallback = drawCallback;
    }

    @Override
    protected void onSuccess(LotteryLuckyDrawCommitResponseModel responseModel) {
        this.drawCallback.outer.fragment.handler.sendEmptyMessage(-1);
        // The card shows a win only if the commit reports Result true and the earlier draw result
        // says IsWin; a false commit counts as a loss.
        this.drawCallback.outer.fragment.shaderCard.won = responseModel.Result ? this.drawCallback.outer.drawResult.Result.IsWin : false;
        this.drawCallback.outer.fragment.shaderCard.showResult();
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        this.drawCallback.outer.fragment.handler.sendEmptyMessage(-1);
        // Any error is shown as a loss.
        this.drawCallback.outer.fragment.shaderCard.won = false;
        this.drawCallback.outer.fragment.shaderCard.showResult();
    }
}
