/*
 * Starts submission when the title bar's right button is pressed. Once imageIds is cleared and
 * isInputValid() passes, it logs the event, shows the loading dialog and begins the image upload
 * with uploadCount.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;

import gs.business.common.GSCommonUtil;
import gs.business.view.widget.GSTitleView;

class CommentSubmitClickListener implements GSTitleView.OnRightBtnClickListener {
    final GSCommentAddFragment fragment;

    CommentSubmitClickListener(GSCommentAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightBtnClick(View v) {
        // imageIds is emptied on every press, including presses that then fail validation.
        fragment.imageIds.clear();
        if (fragment.isInputValid()) {

            GSCommonUtil.trackEventWithParams("Comments",
                    "提交",
                    fragment.poiInfo.title,
                    "");

            fragment.loadingDialog.showDialog(fragment.getActivity(),
                    fragment.getClass().getName());
            fragment.uploadImages(fragment.uploadCount);
        }
    }
}
