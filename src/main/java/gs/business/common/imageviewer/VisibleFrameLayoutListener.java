/*
 * Sizes a GSZoomImageView to the screen area below the top of the window's visible frame once the
 * window is laid out. On a global layout it reads the visible display frame, sets the view's
 * height and width, then unregisters itself from the observer it was given.
 */
package gs.business.common.imageviewer;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import gs.business.view.widget.GSZoomImageView;

class VisibleFrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GSImageDisplayActivity activity;
    final GSZoomImageView view;
    final ViewTreeObserver observer;
    int topOffset = 0;

    VisibleFrameLayoutListener(GSImageDisplayActivity atv, GSZoomImageView view, ViewTreeObserver observer) {
        this.activity = atv;
        this.view = view;
        this.observer = observer;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // A topOffset of 0 means not yet measured. The listener is removed right after measuring,
        // so the block normally runs once.
        if (this.topOffset == 0) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            this.topOffset = r.top;

            //获取应用程序的高度（不包括状态栏）
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // Example: with heightPixels 1920 and a frame top of 72, the view height is 1848.
            this.view.setViewHeight(dm.heightPixels - this.topOffset);
            this.view.setViewWidth(dm.widthPixels);

            // removeOnGlobalLayoutListener exists only from API 16, so older devices use
            // removeGlobalOnLayoutListener, and NewApi lint is suppressed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                this.observer.removeOnGlobalLayoutListener(this);
            } else {
                this.observer.removeGlobalOnLayoutListener(this);
            }
        }
    }
}
