/*
 * Right title-bar button handler on the single-select screen. It records a "gs_camera" event and
 * asks the presenter to take a camera picture.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.view.widget.GSTitleView;

class CameraTakeClickListener implements GSTitleView.OnRightBtnClickListener {
    final SingleSelectImageActivity activity;

    CameraTakeClickListener(SingleSelectImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRightBtnClick(View v) {
        GSCommonUtil.trackEventWithParams("gs_camera", "", "", "");
        // The path returned by the presenter is stored on the activity for later use.
        activity.mTakeCameraImagePath = activity.imageChoosePresenter.takeCameraImage();
    }
}
