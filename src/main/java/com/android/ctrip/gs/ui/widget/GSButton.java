package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.GSButton, which is the real one; old screens and layouts reach it through this name.
 */
public class GSButton extends gs.business.view.widget.GSButton {

    public GSButton(Context context) {
        super(context);
    }

    public GSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
