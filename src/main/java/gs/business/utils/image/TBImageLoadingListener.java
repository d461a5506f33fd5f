/*
 * Adjusts an ImageView's scale type across an image load and evicts a URI's cached copies when the
 * load yields no bitmap or fails. The view starts in FIT_XY and switches to the configurable scale
 * type (CENTER_CROP by default) on success; otherwise it stays in FIT_XY. Any non-null view passed
 * in must be an ImageView, since each callback casts it.
 */
package gs.business.utils.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class TBImageLoadingListener implements ImageLoadingListener {
    /**
     * Sentinel meaning no state image. ImageLoaderHelper compares ids against it to choose between
     * default and placeholder options.
     */
    public static int RES_EMPTY_IMAGE = -1;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private int mDefStateRes = RES_EMPTY_IMAGE;

    public void setImageStateRes(int imageStateRes) {
        this.mDefStateRes = imageStateRes;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadBitmap) {
        if (view == null || TextUtils.isEmpty(imageUri))
            return;
        ImageView mImgView = (ImageView) view;
        // A non-empty URI with a null bitmap takes the else branch. Both cached copies for that
        // URI are removed, so a later request cannot be served from cache.
        if (!ctrip.foundation.util.StringUtil.emptyOrNull(imageUri) && loadBitmap != null) {
            mImgView.setScaleType(mScaleType);
        } else {
            cleanMemByUrl(imageUri);
            mImgView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view == null || TextUtils.isEmpty(imageUri))
            return;
        cleanMemByUrl(imageUri);
        ImageView mImgView = (ImageView) view;
        mImgView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view == null)
            return;
        ImageView mImgView = (ImageView) view;
        mImgView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    public void setLoadingCompleteScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    private boolean hasLoadingImg() {
        return mDefStateRes != RES_EMPTY_IMAGE;
    }

    // 从内存缓存和磁盘缓存中清除该地址的图片
    private void cleanMemByUrl(String uri) {
        // The memory entry is removed only if present. The disk file is deleted only when the disk
        // cache maps the URI to a file that exists.
        if (!TextUtils.isEmpty(uri)) {
            com.nostra13.universalimageloader.cache.memory.MemoryCache mem = ImageLoader.getInstance().getMemoryCache();
            if (mem.get(uri) != null) {
                mem.remove(uri);
            }
            File file = ImageLoader.getInstance().getDiskCache().get(uri);
            if (file != null && file.exists())
                file.delete();
        }
    }
}
