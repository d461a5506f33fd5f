/*
 * Handles the message detail screen's title-bar back button: it logs a tracking event, then
 * finishes the activity that hosts the given MessageDetailView.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.view.widget.GSTitleView;

class BackClickListener implements GSTitleView.OnLeftBtnClickListener {
    final MessageDetailView detailView;

    BackClickListener(MessageDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onLeftBtnClick(View v) {
        GSCommonUtil.trackEventWithParams("c_back", "消息中心返回按钮", "", "");
        detailView.getActivity().finish();
    }
}
