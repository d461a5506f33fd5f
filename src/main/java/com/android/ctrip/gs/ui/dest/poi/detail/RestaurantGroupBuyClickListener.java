/*
 * Opens a restaurant group-buy product page in the in-app web view after logging a click
 * statistic.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.ProductList;

import java.util.Locale;

class RestaurantGroupBuyClickListener implements View.OnClickListener {
    /**
     * The loader supplies both the merchant data and the fragment whose activity hosts the page.
     */
    final GSPoiRestaurantTagGroupLoader loader;
    final ProductList productList;

    RestaurantGroupBuyClickListener(GSPoiRestaurantTagGroupLoader loader, ProductList productList) {
        this.loader = loader;
        this.productList = productList;
    }

    @Override
    public void onClick(View v) {
        // stat
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.RESTAURANT, "商品", "套餐", "");

        // Product Id 7 and MerchantId 9 give productid=7&merchantid=9 followed by the fixed
        // sales-channel parameter. Locale.US keeps the digits ASCII.
        String url = String.format(Locale.US,
            GSH5Url.getFullUrl("/webapp/topshop/index.html#productgroupon?productid=%d&merchantid=%d&saleschannel=55554680"),
            productList.Id, loader.detail.GMMerchant.MerchantId);
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
