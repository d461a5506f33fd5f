/*
 * Left title-bar button handler on the single-select screen. It records a "gs_cancel" event and
 * then leaves it to the presenter to decide what cancelling does.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.view.widget.GSTitleView;

class CancelClickListener implements GSTitleView.OnLeftBtnClickListener {
    final SingleSelectImageActivity activity;

    CancelClickListener(SingleSelectImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View v) {
        GSCommonUtil.trackEventWithParams("gs_cancel", "", "", "");
        activity.imageChoosePresenter.cancel();
    }
}
