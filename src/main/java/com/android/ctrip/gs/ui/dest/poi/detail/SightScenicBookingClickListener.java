/*
 * Opens the scenic package list for a sight in the in-app web view after logging a click
 * statistic. The loader supplies both the sight id and the fragment whose activity starts the
 * page.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;

import java.util.Locale;

class SightScenicBookingClickListener implements View.OnClickListener {
    final GSPoiSightTagGroupLoader loader;

    SightScenicBookingClickListener(GSPoiSightTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        // stat
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.SIGHT, "商品", "景酒", "");

        // SightId 5 fills %d so the path ends in scenicId=5 followed by the fixed entrance
        // parameter.
        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/diyshx/list/scenicId=%d?FluxEntrance=30801"),
            loader.detail.SightId);
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
