/*
 * Touch handler for the floating debug button. Dragging moves the overlay window with the finger,
 * and a tap opens the debug screen. Between events it keeps where the press began, both inside the
 * button and on screen.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class FloatButtonTouchListener implements View.OnTouchListener {
    final WindowManager.LayoutParams params;
    final WindowManager windowManager;
    final Activity activity;

    private float downX;
    private float downY;
    private float rawDownX;
    private float rawDownY;

    FloatButtonTouchListener(WindowManager.LayoutParams params, WindowManager windowManager, Activity activity) {
        this.params = params;
        this.windowManager = windowManager;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Subtracting the offset inside the button keeps the grab point under the finger.
                // The y value also removes the status bar height, because the raw y value includes
                // it.
                params.x = (int) (event.getRawX() - downX);
                params.y = (int) (event.getRawY() - GSDebugActivity.getStatusBarHeight() - downY);
                windowManager.updateViewLayout(v, params);
                break;
            case MotionEvent.ACTION_UP:
                // A release within 5 pixels of the press on both axes counts as a tap; for
                // example, 3 px of drift opens the screen and 6 px does not.
                if (Math.abs(event.getRawX() - rawDownX) < 5 && Math.abs(event.getRawY() - rawDownY) < 5) {
                    Intent intent = new Intent(v.getContext(), GSDebugActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }
        return true;
    }
}
