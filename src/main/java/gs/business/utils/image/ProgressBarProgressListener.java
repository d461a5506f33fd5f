/*
 * Maps downloaded bytes to a 0–100 bar value: 512 of 2048 gives (int)(100f * 512 / 2048) = 25. The
 * float math keeps 100 * current from overflowing an int.
 */
package gs.business.utils.image;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ProgressBarProgressListener implements ImageLoadingProgressListener {
    final ProgressBar progressBar;

    ProgressBarProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String s, View view, int current, int total) {
        progressBar.setProgress((int) (100.f * current / total));
    }
}
