/*
 * Receives cover-loading events from the universal image loader for a GSTravelsDetailHeader. On
 * start, it paints the title bar and header in the loading colour. Failure, cancellation or a null
 * bitmap fall back to header.setDefaultCover. A loaded bitmap is blurred when supported and split
 * into a title bar strip and a cover part.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.ctrip.gs.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;

class HeaderImageLoadListener implements ImageLoadingListener {

    final GSTravelsDetailHeader header;

    HeaderImageLoadListener(GSTravelsDetailHeader header) {
        this.header = header;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        header.titleLayout.setBackgroundResource(R.color.default_loading);
        header.headerView.setBackgroundResource(R.color.default_loading);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        header.setDefaultCover();

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap == null) {
            header.setDefaultCover();
        } else {
            // The blurred result replaces the original for both slices.
            bitmap = GSImageHelper.blurIfSupported(bitmap, header.coverImage, GSImageHelper.blurRadius);
            int extraHeight = GSDeviceHelper.dpToPx(50f);
            // Same split as setDefaultCover: the strip is the bitmap height scaled by 50dp over
            // 50dp plus coverHeight. E.g. 900 px tall, with 150 px and 600 px, gives 180 rows for
            // the title bar and 720 rows for the cover.
            int bitmapEndY = (int) ((float) (bitmap.getHeight() * extraHeight) / (extraHeight + GSTravelsDetailHeader.coverHeight));
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmapEndY);
            ViewCompat.setBackground(header.titleLayout, new BitmapDrawable(header.titleLayout.getResources(), bitmap1));
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, bitmapEndY, bitmap.getWidth(), bitmap.getHeight() - bitmapEndY);
            header.coverImage.setImageBitmap(bitmap2);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        header.setDefaultCover();
    }
}
