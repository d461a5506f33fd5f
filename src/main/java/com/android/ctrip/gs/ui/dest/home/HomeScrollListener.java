/*
 * Shows the sticky search bar once the scroll view has scrolled past the banner, and hides it
 * otherwise.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.util.Log;
import android.view.View;

import gs.business.view.widget.pulllayout.PulledScrollView;

class HomeScrollListener implements PulledScrollView.OnYScrollChangeListener {
    final GSHomeFragmentV2.HomeViews helper;

    HomeScrollListener(GSHomeFragmentV2.HomeViews helper) {
        this.helper = helper;
    }

    @Override
    public void onYScrollChange(int left, final int topDistance, int oldLeft, int oldTop) {
        Log.d(GSHomeFragmentV2.TAG, String.valueOf(topDistance));
        // The comparison is strict: with a bannerHeight of 300, an offset of 300 still hides the
        // bar and 301 shows it.
        if (topDistance > helper.bannerHeight) {
            helper.stickySearchView.setVisibility(View.VISIBLE);
        } else {
            helper.stickySearchView.setVisibility(View.GONE);
        }
    }
}
