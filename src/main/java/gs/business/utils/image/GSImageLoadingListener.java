/*
 * Extends TBImageLoadingListener, and each method it overrides, from the loading callbacks to the
 * image-state and scale-type setters, only calls the superclass version. It therefore behaves
 * exactly like its parent while letting callers use this type wherever a listener is expected.
 */
package gs.business.utils.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class GSImageLoadingListener extends TBImageLoadingListener {

	@Override
	public void setImageStateRes(int imageStateRes) {
		super.setImageStateRes(imageStateRes);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
	}

	@Override
	public void setLoadingCompleteScaleType(ImageView.ScaleType loadingCompleteScaleType) {
		super.setLoadingCompleteScaleType(loadingCompleteScaleType);
	}

}
