/*
 * A ScrollView content for PullToRefreshLayout: it reports its top and bottom edges from the
 * scroll position and forwards every scroll change to one listener.
 */
package gs.business.view.widget.pulllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content of a PullToRefreshLayout, telling a listener where it has scrolled to.
 */
public class PulledScrollView extends ScrollView implements Pullable {

    public interface OnYScrollChangeListener {
        void onYScrollChange(int left, int top, int oldLeft, int oldTop);
    }

    private OnYScrollChangeListener scrollListener;

    public PulledScrollView(Context context) {
        super(context);
    }

    public PulledScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulledScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(OnYScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean canPullDown() {
        // Only an exact scroll of 0 counts as the top.
        return getScrollY() == 0;
    }

    /**
     * At the end of the content (or when it fits without scrolling).
     */
    @Override
    public boolean canPullUp() {
        // With a 2000-tall child in an 800-tall view, the end is any scroll of 1200 or more. A
        // child shorter than the view gives a negative bound, so any position qualifies.
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the superclass has handled the change; left and top are the
        // new scroll x and y.
        if (scrollListener != null) {
            scrollListener.onYScrollChange(l, t, oldl, oldt);
        }
    }
}
