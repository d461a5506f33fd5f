/*
 * Launches the multi-image picker limited to the adapter's remaining media quota, then records the
 * photo-add tracking event. The adapter's context must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.app.Activity;

import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;

import gs.business.common.GSCommonUtil;

/**
 * Opens the image picker and tracks the event.
 */
class OpenImagePickerTask implements Runnable {
    final StoryAdapter adapter;

    OpenImagePickerTask(StoryAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() {
        MultiSelectImageActivity.startActivityForOnlyImage((Activity) adapter.context, adapter.remainingMediaQuota());
        GSCommonUtil.trackEventSimple("gs_photoadd");
    }
}
