/*
 * Image-loader listener for the server's start-up picture. Only completion acts, putting the
 * bitmap on the splash image of the activity held by the picture callback. Start, failure and
 * cancel leave the splash as it was.
 */
package com.android.ctrip.gs.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the start-up picture the server just sent on the splash, once it has loaded.
 */
class SplashImageLoadCallback implements ImageLoadingListener {

    final StartUpPictureCallback pictureCallback;

    SplashImageLoadCallback(StartUpPictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        GSSplashActivity activity = pictureCallback.splashActivity;
        // The bitmap is skipped when it is null, when the splash image view is gone, or when the
        // splash is already finishing.
        if (loadedImage != null && activity.splashImage != null && !activity.isFinishing()) {
            activity.splashImage.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
