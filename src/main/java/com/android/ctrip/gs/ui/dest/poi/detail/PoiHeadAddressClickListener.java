/*
 * Opens the map detail screen when the address in the POI head view is tapped. It records a trace,
 * copies id, name, type, coordinates, China flag and score from the model into a map entity, then
 * passes that entity with the address view, traffic text and district.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.map.GSMapEntrance;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class PoiHeadAddressClickListener implements android.view.View.OnClickListener {
    final GSPoiDetailHeadView headView;
    final GSBasePoiDetailModel model;
    final GSTTDPoiType type;
    PoiHeadAddressClickListener(GSPoiDetailHeadView headView,GSBasePoiDetailModel model, GSTTDPoiType type) {
        this.headView = headView;
        this.model = model;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(headView.poiType, "地址", "", "");
        GSPoiItemEntity entity = new GSPoiItemEntity();
        entity.resourceId = model.id;
        entity.name = model.name;
        // The type given at construction is used here and in the start call, while the trace uses
        // headView.poiType instead.
        entity.poiType =type;
        entity.lat = model.Latitude;
        entity.lon = model.Longitude;
        // The boolean flag is stored as a long, 1 for in China and 0 otherwise.
        entity.inChina = model.isInChina ? (long) 1 : 0;
        entity.commentScore = model.commentScore;

        GSMapEntrance.startToDetailActivity(headView.fragment.getActivity(), entity, type, headView.addressText, model.traffic, model.isInChina,model.districtId);
    }
}
