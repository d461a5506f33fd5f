/*
 * Opens the add-comment screen for a shopping place when tapped, recording the tap first. Taps
 * that CheckDoubleClick reports as repeats are ignored. The host fragment is reached through the
 * ShoppingDetailCallback that created this listener.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSCommentAddFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.model.ShoppingDetail;
import gs.business.utils.CheckDoubleClick;

class ShoppingCommentClickListener implements View.OnClickListener {

    final ShoppingDetailCallback parentCallback;
    
    final ShoppingDetail detail;
    
    ShoppingCommentClickListener(ShoppingDetailCallback parentCallback, ShoppingDetail detail) {
        this.parentCallback = parentCallback;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isDoubleClick()) {
            GSTTDRuleUtil.setPoiDetailClickTaceStr(parentCallback.detailFragment.poiType, "写点评", "", "");
            // Passes the shop's Id, POIId, type SHOPPING and name.
            GSCommentAddFragment.start(parentCallback.detailFragment.getActivity(), 
                    detail.Id, detail.POIId, GSTTDPoiType.SHOPPING, detail.Name);
        }
       
    }

}
