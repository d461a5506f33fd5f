/*
 * Write-review click handler for a sight. It records a click trace under the fragment's POI type,
 * then opens the comment editor with the sight id, POI id and sight name from the aggregate
 * captured when the detail loaded.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSCommentAddFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.model.SightDetailAggregate;

class SightCommentClickListener implements View.OnClickListener {
    SightDetailApiCallback sightDetailCallback;
    SightDetailAggregate aggregate;

    SightCommentClickListener(SightDetailApiCallback sightDetailCallback, SightDetailAggregate aggregate) {
        this.sightDetailCallback = sightDetailCallback;
        this.aggregate = aggregate;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(sightDetailCallback.poiDetailFragment.poiType, "写点评", "", "");
        GSCommentAddFragment.start(sightDetailCallback.poiDetailFragment.getActivity(), aggregate.SightId, aggregate.PoiId, GSTTDPoiType.SIGHT, aggregate.SightName);
    }
}
