/*
 * Title-bar right-button listener that shares the country highlight page. It builds the H5 share
 * URL from the fragment's district id, then opens the share sheet with share models for the city
 * name, the response's share image and that URL.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.view.View;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.GetHighlightListResponseModel;
import gs.business.utils.GSShareHelper;
import gs.business.view.widget.GSTitleView;
import java.util.Locale;

class ShareClickListener implements GSTitleView.OnRightBtnClickListener {
    final HighlightListCallback callback;
    final GetHighlightListResponseModel response;

    ShareClickListener(HighlightListCallback callback, GetHighlightListResponseModel response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onRightBtnClick(View view) {
        String h5Url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/appshare/bright/%d.html"),
                callback.fragment.districtId);
        GSShareHelper.showShareSheetWithCallback(callback.fragment.getActivity(),
                GSShareHelper.buildCountryLightShareModels(callback.fragment.cityName, h5Url),
                response.SharImgUrl, h5Url, null);
    }
}
