/*
 * Opens the add-comment screen for an entertainment place when the write-comment area is tapped,
 * after recording the tap through GSTTDRuleUtil. It reaches the host fragment through the callback
 * that created it and uses the aggregate captured at that time.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSCommentAddFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.model.EntertainmentDetailAggregate;

class EntertainmentCommentClickListener implements View.OnClickListener {

    final EntertainmentDetailCallback parentCallback;
    final EntertainmentDetailAggregate aggregate;
    EntertainmentCommentClickListener(EntertainmentDetailCallback parentCallback, EntertainmentDetailAggregate aggregate) {
        this.parentCallback = parentCallback;
        this.aggregate = aggregate;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(parentCallback.detailFragment.poiType, "写点评", "", "");
        // The type passed is always GSTTDPoiType.FUNNY; the fragment's own poiType is used only
        // for the tap record above.
        GSCommentAddFragment.start(parentCallback.detailFragment.getActivity(), 
                aggregate.EntertainmentId, aggregate.PoiId, GSTTDPoiType.FUNNY, aggregate.EntertainmentName);
    }

}
