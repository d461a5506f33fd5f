/*
 * Opens the web page for an entertainment POI's package product when its tag is tapped, after
 * recording the product-tap trace. Both ids in the URL come from the loader's current detail at
 * click time.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;

import java.util.Locale;

class FunnyTagProductClickListener implements View.OnClickListener {
    final GSPoiFunnyTagGroupLoader loader;
    FunnyTagProductClickListener(GSPoiFunnyTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View arg0) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.FUNNY, "商品", "套餐", "");
        // The first %d takes PreferentialId and the second takes the PackageId of the first
        // FoodPackageList entry. An empty package list therefore throws IndexOutOfBoundsException
        // here.
        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/topshop/index.html#productgroupon?productid=%d&merchantid=%d&saleschannel=55554680"),
                Long.valueOf(loader.detail.PreferentialDetailInfo.PreferentialId), Long.valueOf(loader.detail.PreferentialDetailInfo.FoodPackageList.get(0).PackageId));
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
