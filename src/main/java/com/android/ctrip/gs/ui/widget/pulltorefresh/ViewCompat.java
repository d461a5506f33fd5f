package com.android.ctrip.gs.ui.widget.pulltorefresh;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view background on every API level.
 */
public class ViewCompat {

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }
}
