package com.ctrip.gs.note.writestory.holders;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.gs.note.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import gs.business.utils.image.GSImageLoadingListener;

/**
 * A story picture fills its row once loaded; one that can't be read shows the default picture.
 */
class ImageLoadCallback extends GSImageLoadingListener {
    final ImageItemHolder holder;

    ImageLoadCallback(ImageItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.imageView.setImageResource(R.drawable.default_pic);
    }
}
