/*
 * Loads one page of weekend travel products into PHome's hot themes and keeps the paging state on
 * PHome. pageIndex advances after each non-empty page, and cityReady turns false when a page is
 * empty or not exactly 10 items long. Each product becomes a theme from its image, name, subtitle
 * and H5 link. Failure logs a tracking event, then shows the network error and placeholder and
 * refreshes the themes.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.newmodel.GetWeenkendTravelPushProdcutResponseModel;
import gs.business.model.api.model.newmodel.WeekendTravelPushProductList;

import java.util.ArrayList;
import java.util.List;

class WeekendTravelCallback extends GSApiCallback<GetWeenkendTravelPushProdcutResponseModel> {
    private final PHome home;

    WeekendTravelCallback(PHome home, Context context) {
        super(context);
        this.home = home;
    }

    @Override
    protected void onSuccess(GetWeenkendTravelPushProdcutResponseModel result) {
        // A null or empty page sets cityReady false and returns without advancing pageIndex or
        // notifying PHome.
        if (result == null || result.WeekendTravelPushProductList == null || result.WeekendTravelPushProductList.size() == 0) {
            home.cityReady = false;
            return;
        }

        // a page with fewer than 10 items is the last one
        if (result.WeekendTravelPushProductList.size() != 10) {
            home.cityReady = false;
        }

        home.pageIndex++;

        List<GSHomeHotThemeModel> themes = new ArrayList<>();

        for (WeekendTravelPushProductList data : result.WeekendTravelPushProductList) {
            GSHomeHotThemeModel model = GSHomeHotThemeModel.create(data.ImageUrl, data.ProductName, data.SubTitle, data.H5Url);
            themes.add(model);
        }

        home.onHotThemesLoaded(themes);
    }

    @Override
    protected void onError(int status, String description) {
        GSCommonUtil.trackEventSimple("GetWeenkendTravelPushProdcut_fail");
        // The three calls run in this order after the failure is tracked.
        home.showNetworkError();
        home.showPlaceholder();
        home.refreshHotThemes();
    }
}
