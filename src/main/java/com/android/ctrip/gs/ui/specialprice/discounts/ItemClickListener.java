/*
 * Grid item listener: it takes the tapped position's entity and opens GSSpecialPriceDetailFragment
 * for its bargainGoodsId.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceDetailFragment;

/**
 * A tapped bargain opens its detail page.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final GSDiscountsUIShowing showing;

    ItemClickListener(GSDiscountsUIShowing showing) {
        this.showing = showing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions, such as a tap while the list is being rebuilt, or a missing
        // activity open nothing.
        if (position < 0 || position >= showing.entities.size() || showing.activity == null) {
            return;
        }
        GSSpecialPriceDetailFragment.show(showing.activity.getSupportFragmentManager(),
                showing.entities.get(position).bargainGoodsId, 0, false);
    }
}
