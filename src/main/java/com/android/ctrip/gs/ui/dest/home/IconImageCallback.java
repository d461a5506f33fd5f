/*
 * Image-loader listener for one home fragment, where only a finished load does anything. The
 * bitmap is wrapped in a BitmapDrawable built with the fragment's resources and set as the
 * festival view's background. Started and cancelled loads do nothing.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Puts the loaded icon-slot 8 image behind the festival banner; a failed load leaves the
 * background as it was.
 */
class IconImageCallback implements ImageLoadingListener {
    private final GSHomeFragmentV2 fragment;

    IconImageCallback(GSHomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // getActivity() is null once the fragment is detached, and the load may finish after that;
        // the bitmap is then dropped instead of asking a detached fragment for its resources.
        if (fragment.getActivity() != null) {
            fragment.homeViews.festivalBackground.setBackgroundDrawable(new BitmapDrawable(fragment.getResources(), loadedImage));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
