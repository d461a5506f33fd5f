/*
 * Opens the ticket page for a sight in the in-app web view after logging a click statistic.
 * SightId 5 makes the path end in t5.html, and the loader's fragment supplies the hosting
 * activity.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;

import java.util.Locale;

class SightTicketBookingClickListener implements View.OnClickListener {
    final GSPoiSightTagGroupLoader loader;

    SightTicketBookingClickListener(GSPoiSightTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        // stat
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.SIGHT, "商品", "票", "");

        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/ticket/dest/t%d.html"), loader.detail.SightId);
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
