/*
 * Opens a preferential package page for a shopping place in the in-app web view, without logging a
 * statistic.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;

import java.util.Locale;

class ShoppingPreferentialClickListener implements View.OnClickListener {
    final GSPoiShoppingTagGroupLoader loader;

    ShoppingPreferentialClickListener(GSPoiShoppingTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        // productid takes PreferentialId and merchantid takes the first package's PackageId.
        // FoodPackageList therefore needs at least one entry.
        String url = String.format(Locale.US,
            GSH5Url.getFullUrl("/webapp/topshop/index.html#productgroupon?productid=%d&merchantid=%d&saleschannel=55554680"),
            loader.detail.PreferentialDetailInfo.PreferentialId, loader.detail.PreferentialDetailInfo.FoodPackageList.get(0).PackageId);
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
