/*
 * Dismisses GSAbsLeftOutDialog's inner dialog on a leftward fling of more than 120 pixels;
 * velocity is ignored.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeDismissGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GSAbsLeftOutDialog dialog;

    SwipeDismissGestureListener(GSAbsLeftOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling to the left dismisses the dialog
        if (e2.getX() - e1.getX() < -120) {
            // For example, a fling from x 300 to 150 gives -150 and dismisses, while one from 300
            // to 200 gives -100 and returns false.
            if (dialog.dialog != null) {
                dialog.dialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
