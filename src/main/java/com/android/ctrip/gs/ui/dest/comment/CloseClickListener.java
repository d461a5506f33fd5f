/*
 * Finishes the hosting activity of a GSCommentDoneFragment when the title bar's right button is
 * tapped, which closes the whole screen.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import gs.business.view.widget.GSTitleView;

class CloseClickListener implements GSTitleView.OnRightBtnClickListener {
    final GSCommentDoneFragment fragment;

    CloseClickListener(GSCommentDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightBtnClick(View v) {
        this.fragment.getActivity().finish();
    }
}
