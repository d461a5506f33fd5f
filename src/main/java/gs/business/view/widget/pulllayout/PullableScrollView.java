/*
 * A scroll view that tells a pull layout whether it rests at its top or bottom edge, and passes
 * each scroll change to one optional listener.
 */
package gs.business.view.widget.pulllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {
    private OnYScrollChangeListener scrollListener;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // True only at the very top, so any downward scroll makes it false.
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // A 1500 px child in a 600 px view allows pull-up once scrollY is at least 900. A child
        // shorter than the view gives a negative bound, so pull-up is always allowed. A child is
        // expected at index 0.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onYScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(OnYScrollChangeListener l) {
        // Replaces any earlier listener, and null stops the forwarding.
        this.scrollListener = l;
    }

    public interface OnYScrollChangeListener {
        void onYScrollChanged(int l, int t, int oldl, int oldt);
    }
}
