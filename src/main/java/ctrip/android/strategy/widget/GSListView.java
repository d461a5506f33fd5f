/*
 * A SafeListView that measures its height with AT_MOST and a very large limit. ListView then adds
 * up all its rows and takes their full height instead of scrolling within a bounded height, which
 * lets it show every row inside a scrolling parent.
 */
package ctrip.android.strategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ctrip.android.strategy.util.SafeListView;

public class GSListView extends SafeListView {

    public GSListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because a MeasureSpec keeps its mode in the top two bits; using the
        // full MAX_VALUE would spill into those bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
