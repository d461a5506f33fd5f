/*
 * Opens a groupon product's hybrid web page when its row is tapped, after recording the
 * product-tap trace.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.model.GrouponProductList;

class RestaurantGrouponClickListener implements View.OnClickListener  {

    final GSPoiRestaurantTagGroupLoader loader;
    final GrouponProductList product;
    RestaurantGrouponClickListener(GSPoiRestaurantTagGroupLoader loader, GrouponProductList product) {
        this.loader = loader;
        this.product = product;
    }
    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.RESTAURANT, "商品", "团", "");
        // Uses the HybridUrl of the product captured at construction, so each row carries its own
        // listener.
        GSWebFragment.start(loader.fragment.getActivity(), product.HybridUrl, "");
    }
}
