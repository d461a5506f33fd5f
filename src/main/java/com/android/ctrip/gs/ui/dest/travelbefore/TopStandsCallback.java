/*
 * Opens ranking-list H5 pages for the district name and type fixed at construction. A click on one
 * rank opens its detail page, and the more link opens the full chart list; both go through
 * DestinationActivity.toH5Url and open with an empty title.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.views.TopStandsView;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.newmodel.TopRankList;

class TopStandsCallback implements TopStandsView.TopStandsListener {

    final DestinationActivity activity;
    final String districtName;
    final int districtType;

    TopStandsCallback(final DestinationActivity activity, final String districtName, final int districtType) {
        this.activity = activity;
        this.districtName = districtName;
        this.districtType = districtType;
    }

    @Override
    public void onClick(TopRankList rank) {
        // The long RankId is narrowed to int, so only its low 32 bits identify the rank in the
        // detail URL.
        GSWebFragment.start(activity, DestinationActivity.toH5Url(GSH5Url
                .getChartsDetailUrl(districtName, districtType, (int) rank.RankId)), "");
    }

    @Override
    public void onMoreClick() {
        GSWebFragment.start(activity, DestinationActivity.toH5Url(GSH5Url
                .getChartsUrl(districtName, districtType)), "");
    }
}
