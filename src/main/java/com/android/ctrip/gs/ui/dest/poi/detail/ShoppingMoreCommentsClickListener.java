/*
 * Opens the comment list for a shopping place after logging a click statistic. It takes the id,
 * POI id and name from the response's ShoppingDetail, so the response must already be loaded.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSPoiCommentListFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class ShoppingMoreCommentsClickListener implements View.OnClickListener {
    final GSShoppingBodyFragment fragment;

    ShoppingMoreCommentsClickListener(GSShoppingBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.SHOPPING, "更多点评", "", "");

        GSPoiCommentListFragment.start(fragment.getActivity(),
            fragment.response.ShoppingDetail.Id,
            fragment.response.ShoppingDetail.POIId,
            fragment.response.ShoppingDetail.Name,
            GSTTDPoiType.SHOPPING
        );
    }
}
