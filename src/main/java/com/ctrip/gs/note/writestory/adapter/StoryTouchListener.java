/*
 * Collapses every plus menu in the adapter whenever a touch on the list goes down, goes up or is
 * cancelled, and returns false so the list still handles the touch.
 */
package com.ctrip.gs.note.writestory.adapter;

import android.view.MotionEvent;
import android.view.View;

class StoryTouchListener implements View.OnTouchListener {

    final StoryAdapter adapter;

    StoryTouchListener(StoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.collapseHolders();
            default:
                break;
        }

        return false;
    }
}
