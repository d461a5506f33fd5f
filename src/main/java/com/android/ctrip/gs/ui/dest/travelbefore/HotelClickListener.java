/*
 * Opens the hotel H5 page for a keyword and city fixed at construction, after logging the
 * c_gs_destinationhotel trace action.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import android.net.Uri;
import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.common.TraceUtil;
import java.util.Locale;

class HotelClickListener implements View.OnClickListener {
    final String keyword;
    final int cityId;
    final DestinationActivity activity;

    HotelClickListener(final DestinationActivity activity, final String keyword, final int cityId) {
        this.activity = activity;
        this.keyword = keyword;
        this.cityId = cityId;
    }

    @Override
    public void onClick(View v) {
        TraceUtil.logAction("c_gs_destinationhotel");
        // The keyword is URI-encoded so spaces or non-ASCII text stay inside one path piece, and
        // Locale.US keeps the %d digits ASCII. Arguments go in as keyword then cityId, so the
        // pattern must take them in that order.
        String url = DestinationActivity.toH5Url(String.format(Locale.US, GSH5Url.HOTEL_KEY_NAMED_PATH, Uri.encode(keyword), cityId));
        GSWebFragment.start(activity, url, "");
    }
}
