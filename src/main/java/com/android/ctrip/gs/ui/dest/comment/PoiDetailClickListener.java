package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;

import gs.business.view.GSBaseActivity;

class PoiDetailClickListener implements View.OnClickListener {
    final GSCommentAdapter adapter;
    final GSCommentItemModel model;

    PoiDetailClickListener(GSCommentAdapter adapter, GSCommentItemModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must be a GSBaseActivity, or the cast throws ClassCastException. The POI
        // type is looked up from the model's poiType.
        GSPOIDetailFragment.start((GSBaseActivity) adapter.context, GSTTDPoiType.getPoiType(model.getPoiType()).poiType, model.getPoiName(), model.getPoiId());
    }
}
