/*
 * Adjusts an album cover once the image loader reports back: a loaded cover is center-cropped to
 * fill its view, and a failed one shows the default_pic drawable.
 */
package com.ctrip.gs.note.features.imagechoose.a;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.gs.note.R;

import gs.business.utils.image.GSImageLoadingListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * An album cover fills its square once loaded; a cover that can't be read shows the default
 * picture.
 */
class AlbumCoverLoadingListener extends GSImageLoadingListener {
    final AlbumListAdapter adapter;

    AlbumCoverLoadingListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loader hands over a plain View, so only ImageViews are changed; any other view is
        // left alone.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.drawable.default_pic);
        }
    }
}
