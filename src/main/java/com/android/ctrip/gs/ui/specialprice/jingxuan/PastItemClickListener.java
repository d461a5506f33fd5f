/*
 * Each goods row of an earlier issue gets its own listener that holds that row's goods and hands
 * them to the detail page through the activity's fragment manager.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceDetailFragment;

import gs.business.model.api.model.BargainGoodsList__;

/**
 * A tapped goods row of an earlier issue opens its detail page.
 */
class PastItemClickListener implements View.OnClickListener {

    private final GSSpecialPriceJingXuanPastAdapter adapter;
    private final BargainGoodsList__ goods;

    PastItemClickListener(GSSpecialPriceJingXuanPastAdapter adapter, BargainGoodsList__ goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // Only a FragmentActivity context gives a support fragment manager; otherwise, or with
        // null goods, the tap is ignored.
        if (goods != null && adapter.context instanceof FragmentActivity) {
            GSSpecialPriceDetailFragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(),
                    goods.BargainGoodsId, 0, goods.IsExpired);
        }
    }
}
