/*
 * A ViewPager with a swipe lock. While locked, interception and touch handling both return false,
 * so dragging does not change pages. While unlocked, interception goes to ViewPager, but an
 * IllegalArgumentException from it is caught and treated as "not intercepted". The lock can be
 * set, toggled or read at any time and takes effect on the next touch event.
 */
package ctrip.android.strategy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * 一个防止，滑动错误而加的类。
 *
 */
public class JasonViewPager extends ViewPager {

    public JasonViewPager(Context context) {
        super(context);
    }

    public JasonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // A caught exception falls through to return false, so the gesture goes on to the children
        // instead of crashing.
        if (!swipeLocked)
            try {
                return super.onInterceptTouchEvent(arg0);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false reports the event as unhandled, so ViewPager never starts a drag.
        if (swipeLocked) return false;
        return super.onTouchEvent(arg0);
    }

    /**
     * The pager starts unlocked.
     */
    private boolean swipeLocked = false;

    public void toggleSwipeLock(){
        swipeLocked = ! swipeLocked;
    }

    public void setSwipeLocked(boolean isLocked){
        swipeLocked = isLocked;
    }

    public boolean getSwipeLocked(){
        return swipeLocked;
    }

}
