/*
 * Closes the sidebar on any touch of the view it is attached to.
 */
package com.android.ctrip.gs.ui.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击其他View消除SideBar动画监听
 */
class SideBarTouchListener implements View.OnTouchListener {
    final CtripSideBar bar;

    SideBarTouchListener(CtripSideBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击其他位置
        CtripSideBar.dismiss();
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
