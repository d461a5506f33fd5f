/*
 * Starts a lucky draw when the red packet's open button is tapped. It builds the request, shows
 * the progress dialog, and passes the response to a LotteryDrawCallback that keeps this listener
 * so it can reach the dialog.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import android.view.View;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawRequestModel;
import gs.business.utils.GSContextHolder;

class DrawClickListener implements View.OnClickListener {

    final GSRedPackageDialog dialog;

    DrawClickListener(GSRedPackageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        LotteryLuckyDrawRequestModel drawRequest = new LotteryLuckyDrawRequestModel();
        drawRequest.ActivityID = "62";
        // The device ID serves as the business code, and LotteryDrawCallback treats a
        // duplicate-business-code error as an already-claimed packet.
        drawRequest.BizCode = GSDeviceHelper.getDeviceId(GSContextHolder.getContext());
        drawRequest.LotteryKind = "5000";
        drawRequest.UserID = -99l;

        // The progress dialog is shown before the call goes out, and LotteryDrawCallback dismisses
        // it in both onSuccess and onError.
        dialog.processDialog.showDialog(dialog.getActivity(), "GSProcessDialog.class");
        GSApiManager.getInstance().lotteryLuckyDraw(drawRequest,
                new LotteryDrawCallback(this, GSContextHolder.getContext()));
    }

}
