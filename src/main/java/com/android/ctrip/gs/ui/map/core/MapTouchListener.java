/*
 * Watches touches on the map to start a new search after a drag. ACTION_DOWN records the start
 * point, and ACTION_MOVE sets pendingFlag once the finger is more than 4 pixels away. On release
 * or cancel, a pending drag replaces any running timer with a new one that runs searchOnMap2 after
 * 600 ms via LongPressTimerTask and PressRunnable.
 */
package com.android.ctrip.gs.ui.map.core;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * 
 * 地图触摸事件监听器。
 * 
 * <p>拖动地图超过一定距离后，在抬起手指时延时600ms在地图上重新搜索。
 * 
 * <p>若屏幕滑动很小的距离，则忽略。
 * 
 */
class MapTouchListener implements View.OnTouchListener {
    final GSGoogleJSMapActivity activity;

    MapTouchListener(GSGoogleJSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float xDiff = event.getX() - activity.touchX;
            float yDiff = event.getY() - activity.touchY;

            double distance = Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            // Distance is measured from the down point. For example, a move of 3 and 3 pixels
            // gives about 4.24, which is over 4, so the drag counts.
            if (distance > 4) {
                activity.pendingFlag = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchX = event.getX();
            activity.touchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // In detail mode a drag triggers a search only while a category is selected.
            if (!activity.isDetail || activity.hasSelectedCategory()) {
                if (activity.pendingFlag) {
                    activity.pendingFlag = false;
                    // Cancelling the previous timer means only the last release within 600 ms
                    // triggers a search.
                    if (activity.timer != null) {
                        activity.timer.cancel();
                        activity.timer = null;
                    }

                    activity.timer = new Timer();
                    activity.timer.schedule(new LongPressTimerTask(this), 600);
                }
            }
        }

        // Returns false so the map view still receives and handles the touch itself.
        return false;
    }
}
