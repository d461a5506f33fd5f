/*
 * Handles a tap on the banner pager: it takes banners.get(currentPosition % dots.length), tracks a
 * click with that banner's BannerId, and opens its LinkUrl in GSWebFragment with its Title.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.view.GSBaseActivity;

class BannerClickListener implements View.OnClickListener {
    final GSBannerView.ImagePagerAdapter slot;

    BannerClickListener(GSBannerView.ImagePagerAdapter slot) {
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        // The modulo keeps the index within the dot count, so dots must be non-empty and banners
        // at least as long as dots.
        GSCommonUtil.trackEventWithParams("DestinationHome_ClickNew", "广告位", "广告" + slot.bannerView.currentPosition % slot.bannerView.dots.length + 1, String.valueOf(slot.bannerView.banners.get(slot.bannerView.currentPosition % slot.bannerView.dots.length).BannerId));
        final String link = slot.bannerView.banners.get(slot.bannerView.currentPosition % slot.bannerView.dots.length).LinkUrl;
        GSWebFragment.start((GSBaseActivity) slot.context, link, slot.bannerView.banners.get(slot.bannerView.currentPosition % slot.bannerView.dots.length).Title);
    }
}
