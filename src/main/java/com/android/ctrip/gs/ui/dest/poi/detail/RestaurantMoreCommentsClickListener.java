/*
 * Opens the restaurant's comment list after logging a click statistic. It passes the detail's id,
 * poiId and name with the restaurant type so the list loads that place's comments.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSPoiCommentListFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class RestaurantMoreCommentsClickListener implements View.OnClickListener {
    final GSRestaurantBodyFragment fragment;

    RestaurantMoreCommentsClickListener(GSRestaurantBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.RESTAURANT, "更多点评", "", "");
        GSPoiCommentListFragment.start(fragment.getActivity(),
            fragment.poiDetail.id,
            fragment.poiDetail.poiId,
            fragment.poiDetail.name,
            GSTTDPoiType.RESTAURANT);
    }
}
