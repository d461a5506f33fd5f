/*
 * Shares the current food page from the title bar's right button. It records a click statistic and
 * builds a share web URL from the food and district ids. It then opens the share dialog with the
 * food name, generated share text, image URL and that link.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.utils.GSShareHelper;
import gs.business.view.widget.GSTitleView;

import java.util.Locale;

class FoodShareClickListener implements GSTitleView.OnRightBtnClickListener {
    final GSFoodDetailFragment fragment;

    FoodShareClickListener(GSFoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightBtnClick(View v) {
        // stat
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.FOOD, "分享", "", "");

        // Locale.US keeps the %d ids in ASCII digits. FoodId 12 and districtId 2 give a path
        // ending cuisine/12.html?districtId=2, and the same URL is used in the text and as the
        // link.
        String shareWebUrl = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/appshare/poi/cuisine/%d.html?districtId=%d"),
            fragment.food.FoodId,
            fragment.districtId);
        GSShareHelper.showShareDialog(fragment.getActivity(),
            fragment.food.FoodName,
            GSShareHelper.buildFoodShareContents(fragment.food.DistrictName, fragment.food.FoodName, shareWebUrl),
            fragment.food.ImageUrl,
            shareWebUrl);
    }
}
