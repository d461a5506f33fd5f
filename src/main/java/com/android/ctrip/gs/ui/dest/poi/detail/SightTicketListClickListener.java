/*
 * Opens the ticket item list page for a sight. It hands over the list captured when the listener
 * was built rather than rereading loader data at click time.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import java.util.ArrayList;

class SightTicketListClickListener implements View.OnClickListener {
    final GSPoiSightTagGroupLoader loader;
    final ArrayList list;

    SightTicketListClickListener(GSPoiSightTagGroupLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        GSPoiTicketItemFragment.start(loader.fragment.getActivity(), list, GSTTDPoiType.SIGHT);
    }
}
