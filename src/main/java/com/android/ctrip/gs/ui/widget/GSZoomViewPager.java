package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.GSZoomViewPager, which is the real one; old screens and layouts reach it through this name.
 */
public class GSZoomViewPager extends gs.business.view.widget.GSZoomViewPager {

    public GSZoomViewPager(Context context) {
        super(context);
    }

    public GSZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
