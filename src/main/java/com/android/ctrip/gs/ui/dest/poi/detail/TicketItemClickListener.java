/*
 * Opens the web page for a tapped ticket item after logging a statistic under the list fragment's
 * type.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;

import java.util.Locale;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final GSPoiTicketItemFragment fragment;

    TicketItemClickListener(GSPoiTicketItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(fragment.type, "商品", "玩乐", "");
        // No header offset is applied, so each row position maps straight to a ticket model. Id 8
        // yields a path ending in t8.html.
        GSTicketItemModel model = (GSTicketItemModel) parent.getItemAtPosition(position);
        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/activity/dest/t%d.html"), model.id);
        GSWebFragment.start(fragment.getActivity(), url, "");
    }
}
