/*
 * Opens the ticket item screen for an entertainment POI, using a list supplied when the listener
 * is built.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import java.util.ArrayList;

class FunnyTagTicketsClickListener  implements View.OnClickListener {
    final GSPoiFunnyTagGroupLoader loader;
    /**
     * Holds the caller's list reference, so any change the caller makes before the tap is what
     * GSPoiTicketItemFragment.start receives.
     */
    final ArrayList list;
    FunnyTagTicketsClickListener(GSPoiFunnyTagGroupLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;

    }

    @Override
    public void onClick(View arg0) {
        GSPoiTicketItemFragment.start(loader.fragment.getActivity(), list, GSTTDPoiType.FUNNY);
    }
}
