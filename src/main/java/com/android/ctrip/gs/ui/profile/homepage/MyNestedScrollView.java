/*
 * A NestedScrollView whose three constructors pass straight to the superclass. Its
 * touch-interception override returns the superclass's result unchanged, so it scrolls and
 * intercepts exactly as NestedScrollView does.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = super.onInterceptTouchEvent (ev);
        return flag;
    }
}
