package com.android.ctrip.gs.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.pulltorefresh.PullToRefreshListView, which is the real
 * one; old screens and layouts reach it through this name.
 */
public class PullToRefreshListView extends gs.business.view.widget.pulltorefresh.PullToRefreshListView {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
