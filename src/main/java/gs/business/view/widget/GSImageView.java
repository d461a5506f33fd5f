package gs.business.view.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import gs.business.utils.image.GSImageHelper;

/**
 * An image from the network: a frame around the ImageView that shows it, loaded through
 * GSImageHelper (placeholder while loading, default picture when it fails).
 */
public class GSImageView extends FrameLayout {

    public ImageView imageView;

    private String url;

    public GSImageView(Context context) {
        this(context, null);
    }

    public GSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getImageUrl() {
        return url;
    }

    public void setImageUrl(String url) {
        displayImage(url);
    }

    public void loadImage(String url) {
        displayImage(url);
    }

    public void displayUrl(String url) {
        displayImage(url);
    }

    public void loadCoverImage(String url) {
        displayImage(url, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * A view reused for another image shows it in its own colours again (see loadGrayImage).
     */
    public void displayImage(String url) {
        this.url = url;
        imageView.clearColorFilter();
        GSImageHelper.displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView.ScaleType scaleType) {
        this.url = url;
        imageView.clearColorFilter();
        GSImageHelper.displayImageScaled(url, imageView, scaleType);
    }

    /**
     * key names the caller's group of images; the image is the same.
     */
    public void loadImageWithKey(String url, String key) {
        displayImage(url);
    }

    /**
     * Fits the whole image into the view.
     */
    public void loadImageScaled(String url, String key) {
        displayImage(url, ImageView.ScaleType.FIT_CENTER);
    }

    public void showImageScaled(String url, ImageView.ScaleType scaleType) {
        displayImage(url, scaleType);
    }

    /**
     * Stretched to fill the view.
     */
    public void showImageProgressFitXY(String url) {
        displayImage(url, ImageView.ScaleType.FIT_XY);
    }

    public void showImageWithProgressCallback(String url) {
        displayImage(url);
    }

    /**
     * In grey: an offer that can no longer be taken.
     */
    public void loadGrayImage(String url) {
        displayImage(url);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(grey));
    }

    public void loadExpiredImage(String url) {
        loadGrayImage(url);
    }

    public void setImageResource(int resId) {
        url = null;
        imageView.setImageResource(resId);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
