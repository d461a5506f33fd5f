/*
 * Shows a share dialog for a shopping place when tapped, skipping taps that CheckDoubleClick flags
 * as repeats and recording the tap first. A share URL is built from the shop id; it goes into the
 * share text and is also passed as the link. The dialog also gets the name, district, score,
 * comment count, address and image.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;
import gs.business.model.api.model.ShoppingDetail;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSShareHelper;

class ShoppingShareClickListener implements View.OnClickListener {

    final ShoppingDetailCallback parentCallback;
    
    final ShoppingDetail detail;
    
    ShoppingShareClickListener(ShoppingDetailCallback parentCallback, ShoppingDetail detail) {
        this.parentCallback = parentCallback;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
           GSTTDRuleUtil.setPoiDetailClickTaceStr(parentCallback.detailFragment.poiType, "分享", "", "");
            // For an Id of 7 this gives the full share path followed by shops/7.html; the
            // entertainment share uses resort/ in this place.
            String shareUrl = GSH5Url.getFullUrl("/webapp/you/appshare/poi/") + "shops/" + detail.Id + ".html";                    
            GSShareHelper.showShareDialog(parentCallback.detailFragment.getActivity(), detail.Name, 
                    GSShareHelper.buildShoppingShareContents(
                            detail.Name, 
                            detail.DistrictName, 
                            detail.CommentScore,
                            detail.CommentCount,
                            detail.Address,
                            shareUrl), 
                            detail.ImageUrl, 
                            shareUrl);
        } 
    }
}
