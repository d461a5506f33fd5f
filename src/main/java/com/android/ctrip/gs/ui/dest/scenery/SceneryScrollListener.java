/*
 * Fades the scenery title bar in with scrolling and shows a title once the anchor text passes
 * under the bar; the other scroll events do nothing.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.annotation.SuppressLint;

import com.android.ctrip.gs.ui.widget.WatcherScrollView;

class SceneryScrollListener implements WatcherScrollView.OnScrollListener {
    final GSSceneryFragment fragment;

    SceneryScrollListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolling() {

    }

    @Override
    public void onScrollStopped() {

    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {
        // fade the title bar in as the content scrolls up
        float percent = (float) t / (float) (fragment.anchorText.getHeight() - fragment.titleLayout.getHeight());
        // Example: anchor 500, bar 100 and offset 200 give alpha 200/400 = 0.5.
        fragment.titleLayout.setAlpha(percent);
        // This is the same threshold at which alpha reaches 1: an offset of 400 or more sets the
        // title.
        if (t >= fragment.anchorText.getHeight() - fragment.titleLayout.getHeight()) {
            fragment.titleText.setText("今日最美景");
        } else {
            fragment.titleText.setText("");
        }
    }
}
