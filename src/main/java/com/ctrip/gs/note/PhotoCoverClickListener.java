/*
 * Handles the set-as-cover tap in the image browser. It logs a tracking event, returns the current
 * image position to the launching screen and closes the browser.
 */
package com.ctrip.gs.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gs.business.common.GSCommonUtil;

class PhotoCoverClickListener implements View.OnClickListener {
    final GSStoryImageBrowseActivity activity;

    PhotoCoverClickListener(GSStoryImageBrowseActivity gsStoryImageBrowseActivity) {
        this.activity = gsStoryImageBrowseActivity;
    }

    /**
     * Finishes with RESULT_OK, RESULT_TYPE_COVER and the current position. The caller
     * can tell this apart from the back action (RESULT_TYPE_NONE).
     */
    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("gs_photoeditcover");
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", GSStoryImageBrowseActivity.RESULT_TYPE_COVER);
        // Reads the browser's position field at tap time, so the caller gets the value current
        // when the cover button was pressed.
        bundle.putInt("POSITION", this.activity.position);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
