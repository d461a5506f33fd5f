/*
 * Row listener of the picks list. It asks the list for the item at the tapped position and opens
 * the detail page only when that item is a BargainGoodsList_, passing on the goods' id and expired
 * flag.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceDetailFragment;

import gs.business.model.api.model.BargainGoodsList_;

/**
 * A tapped pick opens its detail page; the header and footer rows carry no goods.
 */
class JingXuanItemClickListener implements AdapterView.OnItemClickListener {

    private final GSSpecialPriceJingXuanFragment fragment;

    JingXuanItemClickListener(GSSpecialPriceJingXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for header rows, so positions are not mapped to indexes in
        // the goods list by hand.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof BargainGoodsList_ && fragment.getFragmentManager() != null) {
            BargainGoodsList_ goods = (BargainGoodsList_) item;
            // The goods' IsExpired is passed on, so the detail page shows its expired label.
            GSSpecialPriceDetailFragment.show(fragment.getFragmentManager(), goods.BargainGoodsId, 0, goods.IsExpired);
        }
    }
}
