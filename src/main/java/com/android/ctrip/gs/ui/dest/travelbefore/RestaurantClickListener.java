/*
 * Opens the restaurant H5 page for the city fixed at construction, after tracking a Destination
 * event.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import java.util.Locale;

class RestaurantClickListener implements View.OnClickListener {
    final DestinationActivity activity;
    final String cityPinyin;
    final int cityId;

    RestaurantClickListener(final DestinationActivity activity, final String cityPinyin, final int cityId) {
        this.activity = activity;
        this.cityPinyin = cityPinyin;
        this.cityId = cityId;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventWithParams("Destination", "美食", "", "");
        // Pinyin and id are joined with no separator, so abc and 7 give
        // /webapp/you/restaurant/abc7.html. The path is completed with GSH5Url.getFullUrl
        // directly, not DestinationActivity.toH5Url.
        String url = GSH5Url.getFullUrl(String.format(Locale.US,
                "/webapp/you/restaurant/%s%d.html", cityPinyin, cityId));
        GSWebFragment.start(activity, url, "");
    }
}
