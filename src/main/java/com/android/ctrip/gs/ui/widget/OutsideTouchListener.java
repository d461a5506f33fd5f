/*
 * Routes every touch event to GSAbsLeftOutDialog's gestureDetector, and the detector's return
 * value decides whether the event counts as consumed.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final GSAbsLeftOutDialog dialog;

    OutsideTouchListener(GSAbsLeftOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return dialog.gestureDetector.onTouchEvent(event);
    }
}
