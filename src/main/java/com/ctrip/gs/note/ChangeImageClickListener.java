/*
 * Opens the single-image picker with the browser activity as the result target, then records a
 * tracking event for the change-photo action.
 */
package com.ctrip.gs.note;

import android.view.View;

import com.ctrip.gs.note.features.imagechoose.SingleSelectImageActivity;

import gs.business.common.GSCommonUtil;

class ChangeImageClickListener implements View.OnClickListener {
    final GSStoryImageBrowseActivity activity;

    ChangeImageClickListener(GSStoryImageBrowseActivity gsStoryImageBrowseActivity) {
        this.activity = gsStoryImageBrowseActivity;
    }

    @Override
    public void onClick(View v) {
        SingleSelectImageActivity.startActivityForResult(this.activity);
        GSCommonUtil.trackEventSimple("gs_photoeditchange");
    }
}
