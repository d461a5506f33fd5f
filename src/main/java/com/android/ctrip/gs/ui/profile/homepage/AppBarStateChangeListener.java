/*
 * Turns AppBarLayout scroll offsets into three states and reports each change once. An offset of 0
 * is EXPANDED, an offset whose magnitude reaches the total scroll range is COLLAPSED, and anything
 * between is IDLE. Subclasses receive transitions through onStateChanged.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State{
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first offset that falls inside the range fires no callback.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if(offset == 0){
            if(state != State.EXPANDED)
                onStateChanged(appBarLayout, State.EXPANDED);
            state = State.EXPANDED;
        }else if(Math.abs(offset) >= appBarLayout.getTotalScrollRange())
        {
            if(state != State.COLLAPSED)
                onStateChanged(appBarLayout, State.COLLAPSED);
            state = State.COLLAPSED;
        }else
        {
            if(state != State.IDLE)
                onStateChanged(appBarLayout, State.IDLE);
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
