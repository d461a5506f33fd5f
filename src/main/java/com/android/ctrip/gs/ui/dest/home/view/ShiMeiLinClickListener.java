/*
 * Handles a click on the food area by opening one of two web pages, chosen by the Result flag of
 * the response captured when the listener was made.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.model.api.model.newmodel.IsShiMeiLinDistrictResponseModel;
import java.util.Locale;

class ShiMeiLinClickListener implements View.OnClickListener {
    final CoinsGridApiCallback callback;
    final IsShiMeiLinDistrictResponseModel model;

    ShiMeiLinClickListener(CoinsGridApiCallback callback, IsShiMeiLinDistrictResponseModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A true Result opens the fixed address page. False builds a restaurant page from cityCode
        // followed by districtId; for example, "abc" and 12 give
        // /webapp/you/restaurant/abc12.html. Locale.US keeps %d in ASCII digits.
        String url = model.Result ?
                "/webapp/you/foods/address.html?new=1" : String.format(Locale.US, "/webapp/you/restaurant/%s%d.html",
                callback.cityCode, callback.districtId);
        GSWebFragment.start(((FragmentActivity) callback.owner.activity), GSH5Url.getFullUrl(url), "");
        GSCommonUtil.trackEventSimple("c_Smilin");
    }
}
