package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

    /**
     * Shows the image without colour, as the old screens show what is no longer on offer.
     */
    public void loadGrayImage(String url) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        super.loadImage(url);
    }

    @Override
    public void loadImage(String url) {
        imageView.clearColorFilter();
        super.loadImage(url);
    }

    public void loadExpiredImage(String url) {
        loadGrayImage(url);
    }
}
