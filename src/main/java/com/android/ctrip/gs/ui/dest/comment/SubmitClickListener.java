/*
 * Starts sharing the finished comment with the fragment's businessId, businessType and commentId;
 * the commentId is cast to int first.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final GSCommentDoneFragment fragment;

    SubmitClickListener(GSCommentDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.share(this.fragment.businessId, this.fragment.businessType, (int) this.fragment.commentId);
    }
}
