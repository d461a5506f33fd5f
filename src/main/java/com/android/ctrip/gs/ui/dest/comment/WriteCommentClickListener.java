/*
 * Opens the write-comment screen for the current POI from the title bar's right button. A tracking
 * event is sent first, and then GSCommentAddFragment starts with the POI id, district id and type.
 * The title passed is the fragment's poiName, which is filled from the first loaded comment. If
 * poiName is empty, the fixed title "点评" is passed instead.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.GSTitleView;

class WriteCommentClickListener implements GSTitleView.OnRightBtnClickListener {
    final CommentHeadCallback headCallback;

    WriteCommentClickListener(CommentHeadCallback headCallback) {
        this.headCallback = headCallback;
    }

    @Override
    public void onRightBtnClick(View v) {
        // poiName stays empty until a page of comments has loaded, so an early tap falls into this
        // branch.
        if (GSStringHelper.isEmpty(this.headCallback.fragment.poiName)) {
            GSCommonUtil.trackEventWithParams("CommentsList", "写点评", this.headCallback.fragment.poiType.title, "");
            GSCommentAddFragment.start(this.headCallback.fragment.getActivity(), this.headCallback.fragment.poiId, this.headCallback.fragment.districtId, this.headCallback.fragment.poiType, "点评");
            return;
        }
        GSCommonUtil.trackEventWithParams("CommentsList", "写点评", this.headCallback.fragment.poiType.title, "");
        GSCommentAddFragment.start(this.headCallback.fragment.getActivity(), this.headCallback.fragment.poiId, this.headCallback.fragment.districtId, this.headCallback.fragment.poiType, this.headCallback.fragment.poiName);
    }
}
