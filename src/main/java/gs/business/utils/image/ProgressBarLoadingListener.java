/*
 * Drives an optional progress bar from Universal Image Loader lifecycle events and runs an
 * optional Runnable once an image has loaded. The start of loading resets the bar to 0 and shows
 * it. Failure, completion and cancellation hide it with GONE, and only completion runs the action.
 */
package gs.business.utils.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ProgressBarLoadingListener implements ImageLoadingListener {
    final ProgressBar progressBar;
    final Runnable completeAction;

    ProgressBarLoadingListener(ProgressBar progressBar, Runnable completeAction) {
        this.progressBar = progressBar;
        this.completeAction = completeAction;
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
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // The action runs after the bar is hidden and is skipped on failure and cancellation.
        if (completeAction != null)
            completeAction.run();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
