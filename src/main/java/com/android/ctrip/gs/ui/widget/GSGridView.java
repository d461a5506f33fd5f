package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 能够在ScrollView里完全展开的GridView
 */
public class GSGridView extends GridView {
    public GSGridView(Context context) {
        super(context);
    }

    public GSGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSGridView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec size. With AT_MOST the grid measures every
        // row, so it is fully expanded inside a ScrollView instead of scrolling on its own.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
