/*
 * Retries the detail list from the loading layout's error view.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final MessageDetailView detailView;

    ResetClickListener(MessageDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // The assignment resets pageIndex to 0 and passes that 0, so the presenter treats this as
        // a first load; endTime keeps its value.
        detailView.presenter.loadDetailMessages(detailView.msgServiceId, detailView.pageIndex = 0, MessageDetailView.pageSize, detailView.endTime);
    }
}
