/*
 * Builds preset Universal Image Loader display options that differ only in placeholders, cache
 * layers, decode scaling and pixel format. Each call returns a newly built, immutable options
 * object, so callers can hold on to it. Most presets use RGB_565, which stores 2 bytes per pixel
 * and no alpha. A 1000x1000 image therefore takes about 2 MB, against 4 MB with ARGB_8888.
 * IN_SAMPLE_INT lets the loader decode at an integer subsampling factor instead of full size.
 */
package gs.business.utils.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import gs.business.R;

/**
 * AsyncImage配置文件类.
 **/
public class AsyncImageLoaderHelper {
    /**
     * Same result as optionsWithPlaceholder(R.drawable.default_pic).
     */
    public static DisplayImageOptions defaultOptions() {
        return optionsWithPlaceholder(R.drawable.default_pic);
    }

    /**
     * The given resource shows while loading, for an empty URI and on failure. Images are cached
     * both in memory and on disk, and the simple displayer sets the bitmap with no animation.
     */
    public static DisplayImageOptions optionsWithPlaceholder(int placeholder) {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Identical settings to defaultOptions; both use default_pic for loading, empty URI and
     * failure.
     */
    public static DisplayImageOptions defaultCachedOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
                .showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * No loading image is set, so nothing is put into the view while the request runs. An empty
     * URI or a failure still shows default_pic.
     */
    public static DisplayImageOptions noPlaceholderOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).cacheInMemory(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Leaves imageScaleType and bitmapConfig unset, so the library defaults for scaling and pixel
     * format apply.
     */
    public static DisplayImageOptions simpleOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
                .showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Same builder chain as simpleOptions.
     */
    public static DisplayImageOptions plainOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
                .showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Caches in memory only; disk caching is off, so the image is fetched again once the memory
     * cache evicts it.
     */
    public static DisplayImageOptions memoryOffOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
                .showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).cacheInMemory(true)
                .cacheOnDisc(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Uses ARGB_8888 so transparency is kept, at twice the memory of RGB_565. No placeholders are
     * set, and caching is in memory only.
     */
    public static DisplayImageOptions argbOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Disables both cache layers, so every display loads the image from its source again.
     */
    public static DisplayImageOptions uncachedOptions() {
        DisplayImageOptions config = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
                .showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).cacheInMemory(false)
                .cacheOnDisc(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        return config;
    }

    /**
     * Each call builds a new listener instance.
     */
    public static com.nostra13.universalimageloader.core.listener.ImageLoadingListener createLoadingListener() {
        return new TBImageLoadingListener();
    }
}
