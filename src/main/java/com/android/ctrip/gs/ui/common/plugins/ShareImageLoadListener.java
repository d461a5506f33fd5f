/*
 * Listener for the share image load that CustomShareTask starts. Success stores the bitmap on the
 * plugin and sends message 0 to ShareHandler. Failure and cancellation send message 1. Each of
 * these three outcomes dismisses the loading dialog.
 */
package com.android.ctrip.gs.ui.common.plugins;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadListener implements ImageLoadingListener {
    final CustomShareTask task;

    ShareImageLoadListener(CustomShareTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        task.plugin.handler.sendEmptyMessage(1);
        task.plugin.loadingDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        task.plugin.loadingDialog.dismiss();
        // The bitmap must be set before message 0 is sent, because ShareHandler reads it from the
        // plugin when it handles that message.
        task.plugin.mBitmap = loadedImage;
        task.plugin.handler.sendEmptyMessage(0);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        task.plugin.handler.sendEmptyMessage(1);
        task.plugin.loadingDialog.dismiss();
    }
}
