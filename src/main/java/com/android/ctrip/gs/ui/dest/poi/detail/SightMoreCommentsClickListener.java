/*
 * Opens the comment list for the current place. The fragment's POI type is used for both the click
 * statistic and the list, so the same class serves whichever type the fragment holds.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.dest.comment.GSPoiCommentListFragment;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

class SightMoreCommentsClickListener implements View.OnClickListener {
    final GSSightBodyFragment fragment;

    SightMoreCommentsClickListener(GSSightBodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(fragment.poiType, "更多点评", "", "");
        GSPoiCommentListFragment.start(fragment.getActivity(), fragment.poiDetail.id, fragment.poiDetail.poiId, fragment.poiDetail.name, fragment.poiType);
    }
}
