/*
 * Opens the ticket web page for the entertainment POI when the ticket tag is tapped, after
 * recording the trace.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;

import java.util.Locale;

class FunnyTagTicketClickListener implements  View.OnClickListener {
    final GSPoiFunnyTagGroupLoader loader;
    FunnyTagTicketClickListener(GSPoiFunnyTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View arg0) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.FUNNY, "商品", "票", "");
        // The id becomes part of the file name. For example, EntertainmentId 456 gives
        // /webapp/ticket/dest/t456.html before getFullUrl resolves it.
        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/ticket/dest/t%d.html"), Long.valueOf(loader.detail.EntertainmentId));
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
