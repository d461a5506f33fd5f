/*
 * Shows a share dialog for an entertainment place when the share button is tapped, after recording
 * the tap. It builds a share page URL from the place's id and hands it to GSShareHelper together
 * with the name, rating, comment count, address and cover image.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.EntertainmentDetailAggregate;
import gs.business.utils.GSShareHelper;

class EntertainmentShareClickListener implements View.OnClickListener {

    final EntertainmentDetailCallback parentCallback;
    final EntertainmentDetailAggregate aggregate;
    
    EntertainmentShareClickListener(EntertainmentDetailCallback parentCallback, EntertainmentDetailAggregate aggregate) {
        this.parentCallback = parentCallback;
        this.aggregate = aggregate;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(parentCallback.detailFragment.poiType, "分享", "", "");
        // For an EntertainmentId of 42 this gives the full share path followed by resort/42.html.
        // The same URL goes into the share text and is also passed as the link.
        String shareUrl = GSH5Url.getFullUrl("/webapp/you/appshare/poi/") + "resort/" + aggregate.EntertainmentId + ".html";                    
        GSShareHelper.showShareDialog(parentCallback.detailFragment.getActivity(), aggregate.EntertainmentName, 
                GSShareHelper.buildFunnyShareContents(
                        aggregate.EntertainmentName, 
                        aggregate.Rating,
                        aggregate.CommentCount,
                        aggregate.Address,
                        shareUrl), 
                        aggregate.ImageCoverUrl, 
                        shareUrl);
    }

}
