/*
 * Static entry points over the ImageLoader singleton that pick display options and listeners for
 * an ImageView or for a bare load. Some overloads build options here through buildOptions. Others
 * take default or placeholder options from AsyncImageLoaderHelper and pair them with a
 * TBImageLoadingListener. displayImageWithProgress joins a CallbackLoadingListener and a
 * ProgressBarTickListener, so one progress bar follows both load state and byte progress.
 */
package gs.business.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gs.business.R;
import gs.business.utils.ICallBack;

public class ImageLoaderHelper {

    public static DisplayImageOptions buildOptions(int defaultImageResId) {
        return buildOptions(defaultImageResId, 0);
    }

    /**
     * 创建显示配置
     */
    public static DisplayImageOptions buildOptions(int defaultImageResId, int defaultStateImageResId) {
        // The loading, empty-URI and failure images are fixed to default_avatar whatever ids are
        // passed. The two ids reach only the RoundedBitmapDisplayer constructor. Results are
        // cached in memory and on disk, subsampled by integer factors and decoded as ARGB_8888.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)

                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(defaultImageResId, defaultStateImageResId))
                .build();
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }

    public static void displayImage(String uri, ImageView imageView, int defaultImgResId) {
        displayImage(uri, imageView, defaultImgResId, 0);
    }

    public static void displayImage(String uri, ImageView imageView, int defaultImageResId, int defaultLoadingStateImageResId) {
        ImageLoader.getInstance().displayImage(uri, imageView, buildOptions(defaultImageResId, defaultLoadingStateImageResId));
    }

    public static void loadImage(String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }

    public static void displayImage(ImageView imgView, String imgUrl) {
        ImageLoader.getInstance().displayImage(imgUrl, imgView, AsyncImageLoaderHelper.defaultOptions(), AsyncImageLoaderHelper.createLoadingListener());
    }

    /**
     * 按空图状态资源加载图片
     */
    public static void displayImage(ImageView imgView, String imgUrl, int emptyImageStateResId) {
        // The cast holds only if createLoadingListener returns a TBImageLoadingListener; anything
        // else throws ClassCastException here.
        TBImageLoadingListener listener = (TBImageLoadingListener) AsyncImageLoaderHelper.createLoadingListener();
        listener.setImageStateRes(emptyImageStateResId);
        // RES_EMPTY_IMAGE (-1) selects the plain default options. Any other value is handed to
        // optionsWithPlaceholder as well as being stored on the listener.
        ImageLoader.getInstance().displayImage(imgUrl, imgView, emptyImageStateResId == TBImageLoadingListener.RES_EMPTY_IMAGE ? AsyncImageLoaderHelper.defaultOptions() : AsyncImageLoaderHelper.optionsWithPlaceholder(emptyImageStateResId), listener);
    }

    /**
     * 自己处理图片加载
     */
    public static void displayImage(ImageView imgView, String imgUrl, GSImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(imgUrl, imgView, AsyncImageLoaderHelper.defaultOptions(), listener);
    }

    public static void displayImageWithProgress(String imageUri, ImageView imageView, ProgressBar progressBar, ImageView.ScaleType scaleType, DisplayImageOptions options, ICallBack<String, Bitmap> callback) {
        // A null ImageView makes the whole call a no-op, so no listener fires and the progress bar
        // is left untouched. Otherwise the scale type is applied before the load starts.
        if (imageView != null) {
            imageView.setScaleType(scaleType);
            ImageLoader.getInstance().displayImage(imageUri, imageView, options, new CallbackLoadingListener(progressBar, callback), new ProgressBarTickListener(progressBar));
        }
    }


}
