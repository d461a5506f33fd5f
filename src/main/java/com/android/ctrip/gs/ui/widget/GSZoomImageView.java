package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The old name of gs.business.view.widget.GSZoomImageView, which is the real one; old screens and layouts reach it through this name.
 */
public class GSZoomImageView extends gs.business.view.widget.GSZoomImageView {

    public GSZoomImageView(Context context) {
        super(context);
    }

    public GSZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
