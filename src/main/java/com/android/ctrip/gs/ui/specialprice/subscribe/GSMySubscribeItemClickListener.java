/*
 * Routes a tap on the subscription list. A row whose DestinationId equals the adapter's footer id
 * opens the subscribe page. Any other row opens the detail page with its id as a string and its
 * departure and destination names.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;
import android.widget.AdapterView;

import gs.business.model.api.model.UserSubscribeList;

/**
 * A subscription opens the goods it matches; the footer row adds a new subscription.
 */
class GSMySubscribeItemClickListener implements AdapterView.OnItemClickListener {

    private final GSMySubscribeFragment fragment;

    GSMySubscribeItemClickListener(GSMySubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range taps and a fragment without a manager are ignored.
        if (position < 0 || position >= fragment.subscribes.size() || fragment.getFragmentManager() == null) {
            return;
        }
        UserSubscribeList item = fragment.subscribes.get(position);
        if (item.DestinationId == GSMySubscribeAdapter.FOOTER_DESTINATION_ID) {
            fragment.openSpecialPriceSub();
            return;
        }
        GSMySubscribeDetailFragment.show(fragment.getFragmentManager(), String.valueOf(item.UserSubscribeId),
                item.DepartureName, item.DestinationName);
    }
}
