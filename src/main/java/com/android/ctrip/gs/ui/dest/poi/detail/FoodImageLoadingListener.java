/*
 * Styles the food detail header from the image loader's callbacks. The default loading colour is
 * set when loading starts. Failure, cancellation or a null bitmap all hand over to the fragment's
 * adjustHeader. A loaded bitmap gets a white back icon and is passed through the blur helper. The
 * result becomes the header background, and its top strip matching a 50dp band is cut out as the
 * title view's background.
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

class FoodImageLoadingListener implements ImageLoadingListener {
    final GSFoodDetailFragment fragment;

    FoodImageLoadingListener(GSFoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.headLayout.setBackgroundResource(R.color.default_loading);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.adjustHeader();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load can still deliver no bitmap, so it is treated like a failure.
        if (loadedImage == null) {
            fragment.adjustHeader();
        } else {
            fragment.titleView.setBackIcon(R.drawable.icon_back_white_drawable);
            fragment.foodImage.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap bitmap = GSImageHelper.blurIfSupported(loadedImage, fragment.foodImage.imageView, 10);
            ViewCompat.setBackground(fragment.headLayout, new BitmapDrawable(fragment.headLayout.getResources(), bitmap));
            int headerHeight = fragment.headLayout.getHeight();
            // Before layout the header height is 0. So it is measured here with the screen width
            // as an upper bound and no height limit.
            if (headerHeight == 0) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(fragment.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                fragment.headLayout.measure(widthMeasureSpec, heightMeasureSpec);
                headerHeight = fragment.headLayout.getMeasuredHeight();
            }
            // If measuring still yields 0, the title background is left alone, which also avoids
            // dividing by zero below.
            if (headerHeight > 0) {
                // crop the part of the blurred header that lies behind the title bar
                int height = (int) ((float) (bitmap.getHeight() * GSDeviceHelper.dpToPx(50.0F)) / headerHeight);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
                ViewCompat.setBackground(fragment.titleView, new BitmapDrawable(fragment.titleView.getResources(), bitmap));
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.adjustHeader();
    }
}
