/*
 * On each page selection, rebuilds the pages when the zoom pager reports needsRefresh and stops
 * any animation on the like icon. It then redraws the labels for the new position and stores it as
 * the activity's currentIndex. Scroll callbacks are ignored.
 */
package gs.business.common.imageviewer;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GSImageDisplayActivity activity;
    final GSImageDisplayActivity.ImagePagerAdapter adapter;

    PageChangeListener(GSImageDisplayActivity activity, GSImageDisplayActivity.ImagePagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (activity.viewPager.needsRefresh) {
            adapter.notifyDataSetChanged();
            activity.viewPager.finishRefresh();
        }
        activity.favIcon.setAnimation(null);
        activity.updateInfo(position);
        activity.currentIndex = position;
    }
}
