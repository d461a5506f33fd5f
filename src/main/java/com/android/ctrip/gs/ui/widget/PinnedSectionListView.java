package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.PinnedSectionListView, which is the real one; old screens and layouts reach it through this name.
 */
public class PinnedSectionListView extends gs.business.view.widget.PinnedSectionListView {

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
