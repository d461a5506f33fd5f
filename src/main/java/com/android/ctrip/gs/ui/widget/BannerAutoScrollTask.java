package com.android.ctrip.gs.ui.widget;

/**
 * Posted periodically to advance the banner pager by one page.
 */
class BannerAutoScrollTask implements Runnable {
    final GSBannerView banner;

    BannerAutoScrollTask(GSBannerView gsBannerView) {
        banner = gsBannerView;
    }

    @Override
    public void run() {
        // With no dots there are no banners to cycle, so the task does nothing.
        if (banner.dots != null) {
            // Advance to the next banner, wrapping around after the last one
            if (++banner.currentPosition == banner.dots.length) {
                banner.currentPosition = 0;
            }
            banner.viewPager.setCurrentItem(banner.currentPosition);
        }

    }
}
