package com.ctrip.gs.note;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that switches the float group between its past-top and back-to-top states.
 */
class GSStoryScrollListener extends RecyclerView.OnScrollListener {
    final GSStoryActivity activity;

    GSStoryScrollListener(GSStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * Runs on every scroll event. While the first visible position is above 1 the group is told it
     * scrolled past the top; otherwise it is told it is back at the top.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.activity.linearLayoutManager.findFirstVisibleItemPosition() > 1) {
            this.activity.floatGroup.onScrolledPastTop();
        } else {
            this.activity.floatGroup.onScrolledBackToTop();
        }
    }
}
