/*
 * Runnable that flips the held view clockwise once per run.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

class FlipViewRunnable implements Runnable{
    final FlipView flipView;

    FlipViewRunnable(FlipView flipView){
        this.flipView = flipView;
    }

    @Override
    public void run() {
        flipView.flipClockWise();
    }
}
