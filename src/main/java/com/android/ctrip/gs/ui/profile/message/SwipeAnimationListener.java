/*
 * Turns each animator value from SwipeAnimationTask into a synthetic touch event sent to the
 * message center's activity. Value 0 sends a down at (100, 300), values in between send moves to y
 * = 300 + value, and value 300 sends an up at y = 600. The listener reads only the task's
 * centerView, and it must run while that fragment still has an activity to receive the events.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import ctrip.android.strategy.animator.animation.ValueAnimatorCompat;

// Simulates a downward swipe on the activity through synthetic touch events
class SwipeAnimationListener implements ValueAnimatorCompat.AnimatorUpdateListener {
    final SwipeAnimationTask swipeTask;
    /**
     * One-element arrays shared with the task, so the down and the up each fire at most once per
     * animation run.
     */
    final boolean[] startedFlags;
    final boolean[] endedFlags;

    SwipeAnimationListener(SwipeAnimationTask swipeTask, boolean[] startedFlags, boolean[] endedFlags) {
        this.swipeTask = swipeTask;
        this.startedFlags = startedFlags;
        this.endedFlags = endedFlags;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat animation) {
        int value = (Integer) animation.getAnimatedValue();
        Log.d("--->", String.valueOf(value));
        // getActivity() returns null once the fragment is detached; the swipe then stops.
        if (swipeTask.centerView.getActivity() == null) {
            return;
        }
        // Example: value 150 sends a move to (100, 450). The end values 0 and 300 send no move,
        // only the down or the up.
        if (value != 300 && value != 0) {
            MotionEvent touchMove = MotionEvent.obtain(SystemClock.currentThreadTimeMillis(),
                    SystemClock.currentThreadTimeMillis(), MotionEvent.ACTION_MOVE, 100, 300 + value, 0);
            swipeTask.centerView.getActivity().dispatchTouchEvent(touchMove);
        }

        if (value == 0 && !startedFlags[0]) {
            MotionEvent touchDown = MotionEvent.obtain(SystemClock.currentThreadTimeMillis(),
                    SystemClock.currentThreadTimeMillis(), MotionEvent.ACTION_DOWN, 100, 300, 0);
            swipeTask.centerView.getActivity().dispatchTouchEvent(touchDown);
            startedFlags[0] = true;
        }

        if (value == 300 && !endedFlags[0]) {
            MotionEvent touchUp = MotionEvent.obtain(SystemClock.currentThreadTimeMillis(),
                    SystemClock.currentThreadTimeMillis(), MotionEvent.ACTION_UP, 100, 300 + value, 0);
            swipeTask.centerView.getActivity().dispatchTouchEvent(touchUp);
            endedFlags[0] = true;
        }
    }

}
