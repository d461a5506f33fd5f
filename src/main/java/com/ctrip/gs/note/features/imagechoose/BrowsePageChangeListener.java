/*
 * Forwards ViewPager page selections to BrowseDetailActivity.showPage with the new page index;
 * scroll progress and scroll-state changes are ignored.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.support.v4.view.ViewPager;

class BrowsePageChangeListener implements ViewPager.OnPageChangeListener {
    final BrowseDetailActivity activity;

    BrowsePageChangeListener(BrowseDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this when a page becomes selected, which can be before the swipe
        // animation ends.
        activity.showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
