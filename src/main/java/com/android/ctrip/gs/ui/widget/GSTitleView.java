package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.GSTitleView, which is the real one; old screens and layouts reach it through this name.
 */
public class GSTitleView extends gs.business.view.widget.GSTitleView {

    public GSTitleView(Context context) {
        super(context);
    }

    public GSTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
