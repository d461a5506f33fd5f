/*
 * Opens ImageCropActivity in gallery mode through startImageCrop, and the chosen image comes back
 * through onActivityResult.
 */
package com.android.ctrip.gs.ui.userInfoedit;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final GSUserInfoActivity activity;

    GalleryClickListener(GSUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startImageCrop("action-gallery");
    }
}
