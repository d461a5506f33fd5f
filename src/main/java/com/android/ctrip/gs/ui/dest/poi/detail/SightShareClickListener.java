/*
 * Shares a sight after recording a share trace. The page URL is the app-share POI base plus
 * sight/<id>.html, and the dialog text is built from the fragment's POI name and the aggregate's
 * district, rating, comment count and address.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.SightDetailAggregate;
import gs.business.utils.GSShareHelper;

class SightShareClickListener implements View.OnClickListener {
    SightDetailApiCallback sightDetailCallback;
    SightDetailAggregate aggregate;

    SightShareClickListener(SightDetailApiCallback sightDetailCallback, SightDetailAggregate aggregate) {
        this.sightDetailCallback = sightDetailCallback;
        this.aggregate = aggregate;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(sightDetailCallback.poiDetailFragment.poiType, "分享", "", "");
        // SightId 42 yields the full base URL followed by sight/42.html; the same URL goes into
        // the share text and is passed as the link.
        String shareUrl = GSH5Url.getFullUrl("/webapp/you/appshare/poi/") + "sight/" + aggregate.SightId + ".html";
        GSShareHelper.showShareDialog(sightDetailCallback.poiDetailFragment.getActivity(),
                aggregate.SightName,
                GSShareHelper.buildSightShareContents(sightDetailCallback.poiDetailFragment.poiName, aggregate.DistrictName, aggregate.Rating, aggregate.CommentCount, aggregate.Address, shareUrl),
                aggregate.ImageCoverUrl,
                shareUrl);
    }
}
