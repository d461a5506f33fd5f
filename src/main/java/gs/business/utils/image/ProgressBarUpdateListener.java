/*
 * Sets a progress bar to the downloaded share as a whole percent. For example, 1 of 3 gives
 * (int)(33.33f) = 33, since the cast truncates toward zero.
 */
package gs.business.utils.image;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ProgressBarUpdateListener implements ImageLoadingProgressListener {
    final ProgressBar progressBar;

    ProgressBarUpdateListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String s, View view, int current, int total) {
        progressBar.setProgress((int) (100.f * current / total));
    }
}
