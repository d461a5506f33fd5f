/*
 * Opens the add-comment screen for the restaurant on the detail page, after recording the trace.
 * The ids and name come from the response model captured when RestaurantDetailCallback bound the
 * page.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSCommentAddFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.model.api.model.GetRestaurantDetailResponseModel;

class RestaurantCommentClickListener implements android.view.View.OnClickListener {
    final RestaurantDetailCallback callback;
    final GetRestaurantDetailResponseModel model;
    RestaurantCommentClickListener(RestaurantDetailCallback callback,GetRestaurantDetailResponseModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(callback.detailFragment.poiType, "写点评", "", "");
        // Passes RestaurantId and POIId separately, with the fixed RESTAURANT type.
        GSCommentAddFragment.start(callback.detailFragment.getActivity(), model.RestaurantViewModel.RestaurantId,
                model.RestaurantViewModel.POIId, GSTTDPoiType.RESTAURANT, model.RestaurantViewModel.RestaurantName);

    }
}
