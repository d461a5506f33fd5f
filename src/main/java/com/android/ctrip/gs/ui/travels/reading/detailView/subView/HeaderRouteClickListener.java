/*
 * Opens the route view from the header's itinerary entry. It logs an analytics event first, then
 * passes the activity, note, note items and list that bindData stored on the header.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.view.View;

import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsDetailRoutView;

import gs.business.common.GSCommonUtil;

class HeaderRouteClickListener implements View.OnClickListener {
    final GSTravelsDetailHeader header;

    HeaderRouteClickListener(GSTravelsDetailHeader headHolder) {
        this.header = headHolder;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "正文顶部行程单", "", "");
        GSTravelsDetailRoutView.show(header.activity, header.note, header.noteItems, header.listView);
    }
}
