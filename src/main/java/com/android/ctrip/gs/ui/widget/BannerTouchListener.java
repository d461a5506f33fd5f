/*
 * Pauses banner auto-scroll while the pager is being touched and schedules it again when the
 * finger lifts.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final GSBannerView banner;

    BannerTouchListener(GSBannerView gsBannerView) {
        banner = gsBannerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                banner.scheduleAutoScroll();
                break;
            default:
                banner.cancelAutoScroll();
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still scrolls under the
        // finger.
        return false;
    }
}
