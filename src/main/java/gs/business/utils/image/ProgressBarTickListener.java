/*
 * Maps downloaded bytes to a 0–100 value on an optional progress bar: 3 of 4 gives (int)(100f * 3
 * / 4) = 75. A null bar makes each update a no-op.
 */
package gs.business.utils.image;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ProgressBarTickListener implements ImageLoadingProgressListener {
    final ProgressBar progressBar;

    ProgressBarTickListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String s, View view, int current, int total) {
        if (progressBar != null)
            progressBar.setProgress((int) (100.f * current / total));
    }
}
