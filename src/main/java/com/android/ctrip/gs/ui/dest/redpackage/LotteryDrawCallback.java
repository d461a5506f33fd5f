/*
 * Turns the lucky-draw response into changes on the red packet dialog, which it reaches through
 * the DrawClickListener that started the request. Both result paths first dismiss the progress
 * dialog. A duplicate-claim error, any other error message, a loss and a transport failure each
 * open a one-button dialog whose listener holds this callback. A win instead reveals the prize
 * inside the red packet itself.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import android.content.Context;
import android.view.View;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawResponseModel;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.dialog.GSDialogWithOneBtn;

class LotteryDrawCallback extends GSApiCallback<LotteryLuckyDrawResponseModel> {

    final DrawClickListener parentListener;

    LotteryDrawCallback(DrawClickListener parentListener, Context context) {
        super(context);
        this.parentListener = parentListener;
    }

    @Override
    protected void onSuccess(LotteryLuckyDrawResponseModel result) {
        parentListener.dialog.processDialog.dismissAllowingStateLoss();
        // These two error codes mean the account or device has already claimed. They are checked
        // before the generic error branch so that their dialog can report to the result callback.
        if ("DuplicateBizCodeUser".equals(result.Result.ErrorMsg) || "ActionOverLimit".equals(result.Result.ErrorMsg)) {
            GSDialogWithOneBtn.newInstance("抱歉,您的账号或设备已领取过新用户红包,不可重复领取！", "确定", new DuplicateClaimDialogListener(this)).showDialog(parentListener.dialog.getActivity(), "");
        } else if (!GSStringHelper.isEmpty(result.Result.ErrorMsg)) {
            GSDialogWithOneBtn.newInstance("领取失败！", "确定", new ClaimErrorDialogListener(this)).showDialog(parentListener.dialog.getActivity(), "");
        } else {
            // Reached only when ErrorMsg is empty according to GSStringHelper.isEmpty.
            if (result.Result.IsWin) {
                parentListener.dialog.defaultPacketLayout.setVisibility(View.GONE);
                parentListener.dialog.resultPacketLayout.setVisibility(View.VISIBLE);
                // For example, PrizeID "87" equals prizeIdThree and shows threeImage, while an
                // unlisted ID such as "90" ends in the final else and shows oneImage.
                if (result.Result.PrizeID.equals(GSRedPackageDialog.prizeIdOne)) {
                    parentListener.dialog.showPrize(parentListener.dialog.oneImage);
                } else if (result.Result.PrizeID.equals(GSRedPackageDialog.prizeIdTwo)) {
                    parentListener.dialog.showPrize(parentListener.dialog.twoImage);
                } else if (result.Result.PrizeID.equals(GSRedPackageDialog.prizeIdThree)) {
                    parentListener.dialog.showPrize(parentListener.dialog.threeImage);
                } else if (result.Result.PrizeID.equals(GSRedPackageDialog.prizeIdFour)) {
                    parentListener.dialog.showPrize(parentListener.dialog.hundredImage);
                } else
                    parentListener.dialog.showPrize(parentListener.dialog.oneImage);
                // The flag is written only on a win, so a loss or an error leaves it unset.
                GSPreferencesHelper.getInstance(GSContextHolder.getContext()).putBoolean("HasShow_RedPacket", true);
            } else
                GSDialogWithOneBtn.newInstance("领取失败", "确定", new NotWonDialogListener(this)).showDialog(parentListener.dialog.getActivity(), "");
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        parentListener.dialog.processDialog.dismissAllowingStateLoss();
        GSDialogWithOneBtn.newInstance("领取失败", "确定", new ClaimFailDialogListener(this)).showDialog(parentListener.dialog.getActivity(), "");
    }

}
