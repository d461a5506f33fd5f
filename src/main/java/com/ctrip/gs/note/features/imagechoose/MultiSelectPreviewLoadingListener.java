/*
 * Image loading listener for the multi-select preview. When loading finishes, it tags the
 * ImageView stored at construction with the loaded URI, so that view's tag names the image last
 * loaded into it.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import gs.business.utils.image.GSImageLoadingListener;

class MultiSelectPreviewLoadingListener extends GSImageLoadingListener {
    final MultiSelectImageActivity activity;
    final ImageView imageView;

    MultiSelectPreviewLoadingListener(MultiSelectImageActivity activity, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setTag(imageUri);
    }
}
