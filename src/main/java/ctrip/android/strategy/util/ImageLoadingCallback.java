/*
 * Listener for the image loader that sets how a guide image is scaled: a loaded picture is cropped
 * to fill its view, while on failure whatever the view shows is fitted inside it without cropping.
 */
package ctrip.android.strategy.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Scales a guide image to fill its view once it is loaded.
 */
final class ImageLoadingCallback extends SimpleImageLoadingListener {
    final ImageView imageView;

    ImageLoadingCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
