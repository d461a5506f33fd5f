/*
 * Handles the back tap in the image browser by returning a result to the screen that launched it
 * and closing the browser, after logging a tracking event for the back action.
 */
package com.ctrip.gs.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gs.business.common.GSCommonUtil;

class BrowseBackClickListener implements View.OnClickListener {
    final GSStoryImageBrowseActivity activity;

    BrowseBackClickListener(GSStoryImageBrowseActivity gsStoryImageBrowseActivity) {
        this.activity = gsStoryImageBrowseActivity;
    }

    /**
     * Finishes with RESULT_OK, RESULT_TYPE_NONE and the current position. The caller
     * can tell this apart from the cover action (RESULT_TYPE_COVER).
     */
    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("gs_back");
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", GSStoryImageBrowseActivity.RESULT_TYPE_NONE);
        // Reads the browser's position field at tap time, so the caller gets the value current
        // when the user pressed back.
        bundle.putInt("POSITION", this.activity.position);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
