/*
 * Opens the detail page for the goods at the tapped grid position, passing its id and expired flag
 * through the fragment's own manager.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceDetailFragment;

import gs.business.model.api.model.BargainGoodsList____;

/**
 * A tapped goods opens its detail page.
 */
class GSMySubscribeDetailItemClickListener implements AdapterView.OnItemClickListener {

    private final GSMySubscribeDetailFragment fragment;

    GSMySubscribeDetailItemClickListener(GSMySubscribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions, or a detached fragment without a manager, make the tap do
        // nothing.
        if (position < 0 || position >= fragment.goodsList.size() || fragment.getFragmentManager() == null) {
            return;
        }
        // The position indexes goodsList directly, so grid rows must line up with the list.
        BargainGoodsList____ goods = fragment.goodsList.get(position);
        GSSpecialPriceDetailFragment.show(fragment.getFragmentManager(), goods.BargainGoodsId, 0, goods.IsExpired);
    }
}
