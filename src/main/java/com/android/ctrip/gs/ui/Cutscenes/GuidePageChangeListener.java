package com.android.ctrip.gs.ui.Cutscenes;

import android.support.v4.view.ViewPager;

import com.android.ctrip.gs.R;

/**
 * The guide pager: lights the dot of the page shown, darkens the others, and starts the page's
 * animation with the page's position (page 0 starts its own, see StartDelayRunnable).
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GSNewbieGuideActiviity activity;

    GuidePageChangeListener(GSNewbieGuideActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.pointViews.size(); i++) {
            activity.pointViews.get(i).setImageResource(i == position ? R.drawable.c_point_y : R.drawable.c_point_d);
        }
        ((ICutscenesFragment) activity.pages.get(position)).playAnimation(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
