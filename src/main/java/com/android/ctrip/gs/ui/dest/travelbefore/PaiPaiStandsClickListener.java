/*
 * Opens H5 pages from the post stand. A single post opens its detail page by cugId, and the more
 * link opens the post list for the activity's districtId.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.views.GSPaiPaiStoryView;

import gs.business.common.GSH5Url;
import gs.business.retrofit2.models.newmodel25.CugInfo;

class PaiPaiStandsClickListener implements GSPaiPaiStoryView.PaiPaiStandsListener {
    final DestinationActivity activity;

    PaiPaiStandsClickListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CugInfo model) {
        GSWebFragment.start(activity,
                GSH5Url.getFullUrl(GSH5Url.getPostDetailUrl(model.cugId)), "");
    }

    @Override
    public void onMoreClick() {
        // districtId is read from the activity at click time and appended after getFullUrl, so
        // district 2 yields a URL ending in /webapp/you/posts/2.html.
        GSWebFragment.start(activity, GSH5Url
                .getFullUrl("/webapp/you/posts") + "/" + activity.districtId + ".html", "");
    }
}
