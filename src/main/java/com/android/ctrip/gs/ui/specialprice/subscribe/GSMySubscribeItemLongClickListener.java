/*
 * Starts deletion of a long-pressed subscription through the fragment, which is given the row's
 * list position.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a subscription deletes it (the footer row is no subscription).
 */
class GSMySubscribeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final GSMySubscribeFragment fragment;

    GSMySubscribeItemLongClickListener(GSMySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false for the footer or an out-of-range row leaves the long press unconsumed;
        // true marks it handled.
        if (position < 0 || position >= fragment.subscribes.size()
                || fragment.subscribes.get(position).DestinationId == GSMySubscribeAdapter.FOOTER_DESTINATION_ID) {
            return false;
        }
        fragment.deleteSubscribe(position);
        return true;
    }
}
