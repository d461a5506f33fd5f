/*
 * Handles the preset lucky-draw result for GSCommentDoneFragment. A win passes the response to
 * startLuckyDraw, while a loss hides the loading masks and the shader card.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;
import android.view.View;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawPresetResponseModel;

class LuckyDrawCallback extends GSApiCallback<LotteryLuckyDrawPresetResponseModel> {
    final GSCommentDoneFragment fragment;

    LuckyDrawCallback(GSCommentDoneFragment fragment, Context ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(LotteryLuckyDrawPresetResponseModel info) {
        if (info.Result.IsWin) {
            fragment.startLuckyDraw(info);// 中奖
        } else {
            fragment.loadingLayout.hideAllMask();// 不中奖
            fragment.shaderCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onError(int code, String error) {// 等待500毫秒后重试，最多重试5次
        // The 500 ms sleep blocks whichever thread delivers this callback. loadState counts
        // retries: loadData runs only while loadState is below 5, so a count starting at 0 allows
        // five retries. The exception view is shown after every error, whether or not a retry was
        // made.
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (fragment.loadState < 5) {
            fragment.loadData();
            fragment.loadState++;
        }
        fragment.loadingLayout.showExceptionView();
    }
}
