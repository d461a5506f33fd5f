/*
 * Feeds each touch on the view to the dialog's gestureDetector and reports the event consumed only
 * when that detector returns true.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
    final GSAbsLeftOutDialog dialog;

    DialogTouchListener(GSAbsLeftOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return dialog.gestureDetector.onTouchEvent(event);
    }
}
