/*
 * Merges the POI types from a tip response into the tab fragment's type list, then builds the tab
 * pages. Success and error both end in setupPages on the same content view, so the pages are built
 * either way. On error the list handed in is left untouched.
 */
package com.android.ctrip.gs.ui.dest.poi;

import android.content.Context;
import android.view.View;

import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.PoiList;
import gs.business.model.api.model.PoiTipResponseModel;

import java.util.List;

class PoiTipCallback extends GSApiCallback<PoiTipResponseModel> {

    PoiTipCallback(GSTTDTabFragment fragment, Context context, List poiTypes, View contentView) {
        super(context);
        this.fragment = fragment;
        this.poiTypes = poiTypes;
        this.contentView = contentView;
    }

    final GSTTDTabFragment fragment;
    final List poiTypes;
    final View contentView;

    @Override
    protected void onSuccess(PoiTipResponseModel result) {
        for (PoiList item : result.PoiList) {
            GSTTDPoiType poiType = GSTTDRuleUtil.getPoiTypeByTipType(item.PoiType);
            // Tip types with no matching GSTTDPoiType are skipped, as are types already in the
            // list, so the list keeps its order with no duplicates.
            if (poiType != null && !poiTypes.contains(poiType))
                poiTypes.add(poiType);
        }

        // The same list object goes to both the parameter model and the fragment before setupPages
        // reads them.
        fragment.parameterModel.poiTypeList = poiTypes;
        fragment.poiTypes = poiTypes;
        fragment.setupPages(contentView);
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        fragment.setupPages(contentView);
    }
}
