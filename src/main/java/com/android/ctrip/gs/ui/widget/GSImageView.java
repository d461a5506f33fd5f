package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.GSImageView, which is the real one; old screens and layouts reach it through this name.
 */
public class GSImageView extends gs.business.view.widget.GSImageView {

    public GSImageView(Context context) {
        super(context);
    }

    public GSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
