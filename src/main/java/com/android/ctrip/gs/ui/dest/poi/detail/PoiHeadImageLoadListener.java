/*
 * Drives the POI head cover from image-loading events. While loading, the head layout shows a
 * placeholder colour. Failure, cancellation or a null bitmap fall back to the head view's default
 * cover. A loaded bitmap is blurred and becomes the head layout background. A strip from the top
 * of the blurred bitmap, scaled to the 50 dp title height, becomes the title layout background.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;

class PoiHeadImageLoadListener implements ImageLoadingListener {
    final GSPoiDetailHeadView headView;
    PoiHeadImageLoadListener(GSPoiDetailHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onLoadingStarted(String url, View targetImageView) {
        headView.headLayout.setBackgroundResource(R.color.default_loading);
    }

    @Override
    public void onLoadingFailed(String url, View targetImageView, FailReason reason) {
        headView.applyDefaultCover();
    }

    @Override
    public void onLoadingComplete(String url, View targetImageView, Bitmap loadedBitmap) {
        if (loadedBitmap == null) {
            headView.applyDefaultCover();
        }
        else {
            // The back button takes the white icon only when a real image is shown.
            // RestaurantDetailCallback sets the dark one when the page binds.
            headView.backButton.setImageResource(R.drawable.icon_back_white_drawable);
            headView.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The blur radius is 10. The steps below measure the returned bitmap, not
            // loadedBitmap.
            Bitmap blurred = GSImageHelper.blurIfSupported(loadedBitmap, headView.coverImage, 10);
            // 设置Background
            ViewCompat.setBackground(headView.headLayout, new BitmapDrawable(headView.headLayout.getResources(), blurred));
            //设置Title Bitmap
            int backHeight = headView.headLayout.getHeight();
            // Before layout the height is 0, so the title strip is skipped rather than dividing by
            // zero.
            if(backHeight > 0) {
                // Maps the 50 dp title height from view pixels to bitmap rows. For example, a 400
                // px bitmap in an 800 px view with 50 dp = 150 px gives 400*150/800 = 75 rows.
                float value = (float)(blurred.getHeight() * (GSDeviceHelper.dpToPx(50.0F)))/backHeight;
                int cutHeight = (int) value;
                // createBitmap needs 0 < cutHeight <= the blurred height, which holds while the
                // head layout is at least 50 dp tall.
                Bitmap b = Bitmap.createBitmap(blurred, 0, 0, blurred.getWidth(), cutHeight);
                ViewCompat.setBackground(headView.titleLayout, new BitmapDrawable(headView.titleLayout.getResources(), b));
            }
        }
    }

    @Override
    public void onLoadingCancelled(String url, View targetImageView) {
        headView.applyDefaultCover();
    }
}
