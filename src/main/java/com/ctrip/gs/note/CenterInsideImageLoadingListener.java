/*
 * Once the browser finishes loading an image, switches that view to center-inside scaling, so the
 * whole bitmap fits in the view, scaled down if larger but never enlarged.
 */
package com.ctrip.gs.note;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import gs.business.utils.image.GSImageLoadingListener;

class CenterInsideImageLoadingListener extends GSImageLoadingListener {
    final GSStoryImageBrowseActivity activity;

    CenterInsideImageLoadingListener(GSStoryImageBrowseActivity gsStoryImageBrowseActivity) {
        this.activity = gsStoryImageBrowseActivity;
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        ((ImageView) arg1).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
