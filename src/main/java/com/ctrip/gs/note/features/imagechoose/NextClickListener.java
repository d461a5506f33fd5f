/*
 * Next button handler on the single-select screen: it records a "gs_next" event and hands the
 * presenter the activity's valid selections.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;

import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;

import gs.business.common.GSCommonUtil;

import java.util.ArrayList;

class NextClickListener implements View.OnClickListener {
    final SingleSelectImageActivity activity;

    NextClickListener(SingleSelectImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("gs_next", "", "", "");
        // The new ArrayList means later changes to the activity's own collection do not alter what
        // the presenter received.
        activity.imageChoosePresenter.finishSelect(new ArrayList<ImageInfo>(activity.getValidNode()));
    }
}
