/*
 * Opens the comment list for a POI when the head view's comment area is tapped, after recording
 * the trace.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSPoiCommentListFragment;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class PoiHeadCommentClickListener implements android.view.View.OnClickListener {
    final GSPoiDetailHeadView headView;
    final GSBasePoiDetailModel model;
    PoiHeadCommentClickListener(GSPoiDetailHeadView headView,GSBasePoiDetailModel model) {
        this.headView = headView;
        this.model = model;
    }
    @Override
    public void onClick(View v) {

        GSTTDRuleUtil.setPoiDetailClickTaceStr(headView.poiType, "点评", "", "");
        // Passes both model.id and model.poiId, together with the name and the head view's POI
        // type.
        GSPoiCommentListFragment.start(headView.fragment.getActivity(), model.id, model.poiId, model.name, headView.poiType);

    }
}
