/*
 * Turns Universal Image Loader lifecycle events into updates of an optional progress bar and an
 * optional callback. The bar is reset to 0 and shown on start, and hidden on failure, completion
 * or cancellation.
 */
package gs.business.utils.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gs.business.utils.ICallBack;

final class CallbackLoadingListener implements ImageLoadingListener {
    final ProgressBar progressBar;
    /**
     * The callback is used raw, so no type check applies to the URI and bitmap it receives. Either
     * field may be null, and each event checks before using it.
     */
    final ICallBack callback;

    CallbackLoadingListener(ProgressBar progressBar, ICallBack callback) {
        this.progressBar = progressBar;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        // Failure passes only the URI through onResult. Completion below uses onResultWithExtra
        // with the bitmap, and cancellation never reaches the callback.
        if (callback != null)
            callback.onResult(s);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (callback != null)
            callback.onResultWithExtra(s, bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
