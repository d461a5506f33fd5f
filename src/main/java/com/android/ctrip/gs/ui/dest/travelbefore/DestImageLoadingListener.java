/*
 * Image-load callback for the destination screen. When a load completes it only runs the base
 * GSImageLoadingListener handling and adds no behaviour of its own.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.graphics.Bitmap;
import android.view.View;

import gs.business.utils.image.GSImageLoadingListener;

class DestImageLoadingListener extends GSImageLoadingListener {
    final DestinationActivity activity;

    DestImageLoadingListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
