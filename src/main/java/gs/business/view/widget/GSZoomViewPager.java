package gs.business.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the image viewer. needsRefresh asks the page-change handler to rebuild the pages
 * (after a delete); a zoomed image keeps the touches for itself (see GSZoomImageView).
 */
public class GSZoomViewPager extends ViewPager {

    public boolean needsRefresh;

    public GSZoomViewPager(Context context) {
        super(context);
    }

    public GSZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
        needsRefresh = false;
    }

    /**
     * Multi-touch gestures can leave the pager with a pointer it no longer knows; such an event
     * is dropped.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
