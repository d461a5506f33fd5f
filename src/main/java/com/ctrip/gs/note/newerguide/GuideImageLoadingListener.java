package com.ctrip.gs.note.newerguide;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

import gs.business.utils.image.GSImageLoadingListener;

/**
 * A guide page shows once its image is there; a page whose image can't be loaded stays hidden.
 */
class GuideImageLoadingListener extends GSImageLoadingListener {
    final GuideItemView itemView;

    GuideImageLoadingListener(GuideItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        itemView.setVisibility(View.GONE);
    }
}
